/*
 * Two independent scorers. findSimilarity scales the edit distance that the private
 * getLevenshteinDistance returns, while jaro_distance counts matching characters within a window
 * and their transpositions. Both return 0 when either text is null.
 */
package org.pelrevik.utils;

/**
 * Name comparison of the health-id screens. Both scores are percentages from 0 to 100.
 */
public class MatchUtility {

    /**
     * Similarity from the Levenshtein distance: 100 * (1 - distance / length of the longer text).
     * Two empty texts give 100.
     */
    public static double findSimilarity(String x, String y) {
        if (x == null || y == null) {
            return 0;
        }
        double maxLength = Double.max(x.length(), y.length());
        if (maxLength > 0) {
            // Example: "kitten" and "sitting" have distance 3 and a longer length of 7, so the
            // score is (7 - 3) / 7 * 100 ≈ 57.14.
            return (maxLength - getLevenshteinDistance(x, y)) / maxLength * 100;
        }
        return 100;
    }

    private static int getLevenshteinDistance(String x, String y) {
        int m = x.length();
        int n = y.length();

        // T[i][j] counts the edits from the first i characters of x to the first j of y; row and
        // column 0 hold the cost of inserting or deleting everything.
        int[][] T = new int[m + 1][n + 1];
        for (int i = 1; i <= m; i++) {
            T[i][0] = i;
        }
        for (int j = 1; j <= n; j++) {
            T[0][j] = j;
        }

        int cost;
        for (int i = 1; i <= m; i++) {
            for (int j = 1; j <= n; j++) {
                cost = x.charAt(i - 1) == y.charAt(j - 1) ? 0 : 1;
                // Takes the cheapest of a deletion, an insertion, or a substitution, which is free
                // when the two characters are equal.
                T[i][j] = Integer.min(Integer.min(T[i - 1][j] + 1, T[i][j - 1] + 1),
                        T[i - 1][j - 1] + cost);
            }
        }

        return T[m][n];
    }

    /**
     * Jaro similarity of the two texts as a percentage.
     */
    public static double jaro_distance(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return 0;
        }
        // Equal texts, two empty ones included, score 100 before the length check; one empty text
        // scores 0.
        if (s1.equals(s2))
            return 100.0;

        int len1 = s1.length();
        int len2 = s2.length();
        if (len1 == 0 || len2 == 0)
            return 0.0;

        // Characters count as matching only within this distance of each other
        int max_dist = (int) (Math.floor(Math.max(len1, len2) / 2) - 1);
        // The integer division runs before floor: lengths 6 and 6 give 6 / 2 - 1 = 2, and a
        // longest length of 1 gives -1, clamped here to 0.
        if (max_dist < 0)
            max_dist = 0;

        int match = 0;
        int[] hash_s1 = new int[len1];
        int[] hash_s2 = new int[len2];

        for (int i = 0; i < len1; i++) {
            for (int j = Math.max(0, i - max_dist); j < Math.min(len2, i + max_dist + 1); j++) {
                // Each character of s2 is claimed at most once, by the first unclaimed equal
                // character of s1 in its window.
                if (s1.charAt(i) == s2.charAt(j) && hash_s2[j] == 0) {
                    hash_s1[i] = 1;
                    hash_s2[j] = 1;
                    match++;
                    break;
                }
            }
        }

        if (match == 0)
            return 0.0;

        // Number of transpositions
        double t = 0;
        int point = 0;
        for (int i = 0; i < len1; i++) {
            if (hash_s1[i] == 1) {
                // point walks s2's matched characters in order, so the k-th match of s1 pairs with
                // the k-th match of s2; each mismatched pair is half a transposition, hence the t
                // / 2 below.
                while (hash_s2[point] == 0)
                    point++;
                if (s1.charAt(i) != s2.charAt(point++))
                    t++;
            }
        }
        t /= 2;

        // Example: "MARTHA" and "MARHTA" give 6 matches and t = 1, so (1 + 1 + 5/6) / 3 * 100 ≈
        // 94.44.
        return (((double) match) / ((double) len1)
                + ((double) match) / ((double) len2)
                + ((double) match - t) / ((double) match)) / 3.0 * 100;
    }
}
