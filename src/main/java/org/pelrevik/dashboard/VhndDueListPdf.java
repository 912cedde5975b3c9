/*
 * Builds a PDF report of VHND due-list records in the public Downloads folder, then asks the
 * system to open it in a PDF viewer. The constructor does all the work: it picks the output path
 * from PdfValueConstants.pdfTitleSaved and calls createPdf, and only if that returns without
 * throwing does it build a content URI through FileProvider and start a view intent. createPdf
 * opens an iText document and hands it to createFirstTable, which adds a stack of fixed-width
 * 500-point tables: label-value header rows read from PdfValueConstants, optional rows chosen by
 * PdfValueConstants.pdfSelectionPosition, a title row and a four-column record table. All tables
 * share one BorderEvent, so each table's row count must be set on the event just before the table
 * is added, and that event draws the grid lines the borderless cells leave out.
 */
package org.pelrevik.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEventAfterSplit;
import com.itextpdf.text.pdf.PdfWriter;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.pelrevik.eanmapp.R;
import org.pelrevik.vhnd.VhndDueListPojo;

/**
 * Holds the Android context, the report type text and the records for one report; each
 * construction writes and opens one file.
 */
public class VhndDueListPdf {
    /**
     * Used to resolve string resources, show the toast, build the FileProvider URI and start the
     * viewer.
     */
    Context context;
    /**
     * Shown as the TYPE value row and in the "VHND - " title row; the output file name comes from
     * PdfValueConstants.pdfTitleSaved instead.
     */
    String fileName;
    /**
     * Each element becomes one four-cell row of the record table, in list order.
     */
    ArrayList<VhndDueListPojo> recordsList;

    /**
     * Writes the PDF and then launches a viewer for it, all during construction. Any exception
     * from file creation, iText or intent resolution is caught and printed, and construction still
     * completes.
     */
    public VhndDueListPdf(Context context, String fileName, ArrayList<VhndDueListPojo> recordsList,String dueDate) {

        this.context = context;
        this.fileName = fileName;
        this.recordsList = new ArrayList<>();
        this.recordsList = recordsList;

        try {
            Document document = new Document();
            // The write path and the later URI are both derived from this same public Downloads
            // directory, which is created when absent.
            String pdfDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File pdfDir = new File(pdfDirPath);
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }
            // The title is trimmed before ".pdf" is appended, so a title " Due List " gives the
            // file name "Due List.pdf".
            String path = new File(pdfDir, (PdfValueConstants.pdfTitleSaved.trim() + ".pdf")).getAbsolutePath();
            // If createPdf throws, control jumps to the catch below and none of the intent code
            // runs, so no viewer is launched for a partial or deleted file.
            createPdf(path,dueDate);

            Intent email = new Intent(android.content.Intent.ACTION_SEND);
            email.setType("plain/text");
            email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            email.putExtra(android.content.Intent.EXTRA_TEXT, "");
            // Rebuilds the same path as the write path above, from the same directory and trimmed
            // title, so the URI points at the file just written.
            final File fileLocation = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + PdfValueConstants.pdfTitleSaved.trim() + ".pdf");
            // FileProvider turns the file into a content URI; the authority string has to match a
            // provider declared for the app, and a file outside its configured paths makes this
            // call throw into the catch below.
            Uri path1 = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.demo.provider", fileLocation);
            email.putExtra(Intent.EXTRA_STREAM, path1);
            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path1, "application/pdf");
            // setFlags replaces any earlier flags, so it must come before addFlags; the other
            // order would drop the read grant the viewer needs to open the content URI. NO_HISTORY
            // keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the full report to path. On success the document is closed here, which finishes the
     * file; on any failure the stream is closed and the partial file deleted before the exception
     * propagates to the caller.
     */
    public void createPdf(String path,String dueDate) throws IOException, DocumentException {

        Document document = new Document();
        FileOutputStream outputStream = new FileOutputStream(path);
        PdfWriter writer = PdfWriter.getInstance(document, outputStream);
        document.open();

        // One bold font is shared by the header label and value cells and by the title cell;
        // record and column-header cells use the default Phrase font.
        Font f1 = new Font();
        f1.setStyle(Font.BOLD);

        // A single event instance serves every table in the document, so its rowCount and split
        // flags are shared state that must be set right before each table is added.
        BorderEvent event = new BorderEvent();
        // One-column table that later holds only the report title row; it is created here but
        // filled in createFirstTable.
        PdfPTable pdfPTable_empty = new PdfPTable(1);
        // Locking a 500-point total width gives every table the same fixed width, so the borders
        // drawn by the event line up from one table to the next.
        pdfPTable_empty.setTotalWidth(500);
        pdfPTable_empty.setLockedWidth(true);
        // Default cells get no border, so the lines around this table come only from the shared
        // event.
        pdfPTable_empty.setTableEvent(event);
        pdfPTable_empty.setWidthPercentage(100);
        pdfPTable_empty.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // With split-late off, a row that does not fit in the remaining page space is split on the
        // current page instead of being moved whole to the next page.
        pdfPTable_empty.setSplitLate(false);

        // Four-column table for the column headers and one row per record; it is filled last in
        // createFirstTable and may span pages.
        PdfPTable table2 = new PdfPTable(4);
        table2.setTotalWidth(500);
        table2.setLockedWidth(true);
        table2.setTableEvent(event);
        table2.setWidthPercentage(100);
        table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table2.setSplitLate(false);

        // Set only after the document closes, so the finally block can tell a finished file from
        // one left half-written by an exception.
        boolean completed = false;
        try {
            createFirstTable(document, f1, pdfPTable_empty, event, table2,dueDate);

            document.close();
            completed = true;
        } finally {
            // The exception is not caught here; it keeps propagating after the cleanup, which
            // leaves no partial PDF behind in Downloads.
            if (!completed) {
                outputStream.close();
                new File(path).delete();
            }
        }
    }

    /**
     * Adds all content in page order. Each label-value block is its own two-column table with a
     * single row, so before each add event.setRowCount records 1; every label and value cell has
     * no border, a light-gray background and a 30-point minimum height. The record table is added
     * last.
     */
    private void createFirstTable(Document document, Font f1, PdfPTable pdfPTable_empty, BorderEvent event, PdfPTable table2,String dueDate) throws IOException, DocumentException {

        PdfPTable pdfPTable2 = new PdfPTable(2);
        pdfPTable2.setTotalWidth(500);
        pdfPTable2.setLockedWidth(true);
        pdfPTable2.setTableEvent(event);
        pdfPTable2.setWidthPercentage(100);
        pdfPTable2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        pdfPTable2.setSplitLate(false);

        // The five leading spaces indent the label text inside its cell.
        PdfPCell blockCell = new PdfPCell(new Phrase("     " + "BLOCK", f1));
        blockCell.setBorder(Rectangle.NO_BORDER);
        blockCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        blockCell.setVerticalAlignment(Element.ALIGN_LEFT);
        blockCell.setMinimumHeight(30);
        pdfPTable2.addCell(blockCell);

        PdfPCell blockCellValue = new PdfPCell(new Phrase(PdfValueConstants.pdfBlockName, f1));
        blockCellValue.setBorder(Rectangle.NO_BORDER);
        blockCellValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
        blockCellValue.setVerticalAlignment(Element.ALIGN_LEFT);
        blockCellValue.setMinimumHeight(30);
        pdfPTable2.addCell(blockCellValue);

        // Two cells in a two-column table make one row, so this records 1; the event compares
        // against this count to detect a split.
        event.setRowCount(pdfPTable2.getRows().size());
        document.add(pdfPTable2);

        PdfPTable subCenterTable = new PdfPTable(2);
        subCenterTable.setTotalWidth(500);
        subCenterTable.setLockedWidth(true);
        subCenterTable.setTableEvent(event);
        subCenterTable.setWidthPercentage(100);
        subCenterTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        subCenterTable.setSplitLate(false);

        PdfPCell subCenterCell = new PdfPCell(new Phrase("     " + "SUB CENTER", f1));
        subCenterCell.setBorder(Rectangle.NO_BORDER);
        subCenterCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        subCenterCell.setVerticalAlignment(Element.ALIGN_LEFT);
        subCenterCell.setMinimumHeight(30);
        subCenterTable.addCell(subCenterCell);

        PdfPCell subCenterCellValue = new PdfPCell(new Phrase(PdfValueConstants.pdfSubCenterName, f1));
        subCenterCellValue.setBorder(Rectangle.NO_BORDER);
        subCenterCellValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
        subCenterCellValue.setVerticalAlignment(Element.ALIGN_LEFT);
        subCenterCellValue.setMinimumHeight(30);
        subCenterTable.addCell(subCenterCellValue);
        event.setRowCount(subCenterTable.getRows().size());
        document.add(subCenterTable);

        PdfPTable villageTable = new PdfPTable(2);
        villageTable.setTotalWidth(500);
        villageTable.setLockedWidth(true);
        villageTable.setTableEvent(event);
        villageTable.setWidthPercentage(100);
        villageTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        villageTable.setSplitLate(false);

        PdfPCell villageCell = new PdfPCell(new Phrase("     " + "VILLAGE", f1));
        villageCell.setBorder(Rectangle.NO_BORDER);
        villageCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        villageCell.setVerticalAlignment(Element.ALIGN_LEFT);
        villageCell.setMinimumHeight(30);
        villageTable.addCell(villageCell);

        PdfPCell villageCellValue = new PdfPCell(new Phrase(PdfValueConstants.pdfVillageName, f1));
        villageCellValue.setBorder(Rectangle.NO_BORDER);
        villageCellValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
        villageCellValue.setVerticalAlignment(Element.ALIGN_LEFT);
        villageCellValue.setMinimumHeight(30);
        villageTable.addCell(villageCellValue);

        event.setRowCount(villageTable.getRows().size());
        document.add(villageTable);

        PdfPTable fyTable = new PdfPTable(2);
        fyTable.setTotalWidth(500);
        fyTable.setLockedWidth(true);
        fyTable.setTableEvent(event);
        fyTable.setWidthPercentage(100);
        fyTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        fyTable.setSplitLate(false);

        PdfPCell fyCell = new PdfPCell(new Phrase("     " + "FINANCIAL YEAR", f1));
        fyCell.setBorder(Rectangle.NO_BORDER);
        fyCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        fyCell.setVerticalAlignment(Element.ALIGN_LEFT);
        fyCell.setMinimumHeight(30);
        fyTable.addCell(fyCell);

        PdfPCell fyCellValue = new PdfPCell(new Phrase(PdfValueConstants.pdfFinancialYearName, f1));
        fyCellValue.setBorder(Rectangle.NO_BORDER);
        fyCellValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
        fyCellValue.setVerticalAlignment(Element.ALIGN_LEFT);
        fyCellValue.setMinimumHeight(30);
        fyTable.addCell(fyCellValue);

        event.setRowCount(fyTable.getRows().size());
        document.add(fyTable);

        PdfPTable ashaTable = new PdfPTable(2);
        ashaTable.setTotalWidth(500);
        ashaTable.setLockedWidth(true);
        ashaTable.setTableEvent(event);
        ashaTable.setWidthPercentage(100);
        ashaTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        ashaTable.setSplitLate(false);

        // The label cell reads Due Date and its value cell takes PdfValueConstants.pdfAshaName.
        PdfPCell dueDateTable = new PdfPCell(new Phrase("     " + "Due Date", f1));
        dueDateTable.setBorder(Rectangle.NO_BORDER);
        dueDateTable.setBackgroundColor(BaseColor.LIGHT_GRAY);
        dueDateTable.setVerticalAlignment(Element.ALIGN_LEFT);
        dueDateTable.setMinimumHeight(30);
        ashaTable.addCell(dueDateTable);

        PdfPCell ashaCellValue = new PdfPCell(new Phrase(PdfValueConstants.pdfAshaName, f1));
        ashaCellValue.setBorder(Rectangle.NO_BORDER);
        ashaCellValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
        ashaCellValue.setVerticalAlignment(Element.ALIGN_LEFT);
        ashaCellValue.setMinimumHeight(30);
        ashaTable.addCell(ashaCellValue);

        event.setRowCount(ashaTable.getRows().size());
        document.add(ashaTable);

        // Position 0 adds one blank white row as a spacer, while positions 1 to 3 add their count
        // rows after the TYPE row instead.
        if (PdfValueConstants.pdfSelectionPosition == 0) {
            PdfPTable typeName = new PdfPTable(1);
            typeName.setTotalWidth(500);
            typeName.setLockedWidth(true);
            typeName.setTableEvent(event);
            typeName.setWidthPercentage(100);
            typeName.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            typeName.setSplitLate(false);

            PdfPCell typeNameCell = new PdfPCell(new Phrase(" ", f1));
            typeNameCell.setBorder(Rectangle.NO_BORDER);
            typeNameCell.setBackgroundColor(BaseColor.WHITE);
            typeNameCell.setVerticalAlignment(Element.ALIGN_LEFT);
            typeNameCell.setMinimumHeight(30);
            typeName.addCell(typeNameCell);
            event.setRowCount(typeName.getRows().size());
            document.add(typeName);
        }

        // The TYPE value is the fileName passed to the constructor.
        PdfPTable typeTable = new PdfPTable(2);
        typeTable.setTotalWidth(500);
        typeTable.setLockedWidth(true);
        typeTable.setTableEvent(event);
        typeTable.setWidthPercentage(100);
        typeTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        typeTable.setSplitLate(false);

        PdfPCell typeCell = new PdfPCell(new Phrase("     " + "TYPE:", f1));
        typeCell.setBorder(Rectangle.NO_BORDER);
        typeCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        typeCell.setVerticalAlignment(Element.ALIGN_LEFT);
        typeCell.setMinimumHeight(30);
        typeTable.addCell(typeCell);

        PdfPCell typeCellValue = new PdfPCell(new Phrase(fileName, f1));
        typeCellValue.setBorder(Rectangle.NO_BORDER);
        typeCellValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
        typeCellValue.setVerticalAlignment(Element.ALIGN_LEFT);
        typeCellValue.setMinimumHeight(30);
        typeTable.addCell(typeCellValue);
        event.setRowCount(typeTable.getRows().size());
        document.add(typeTable);


        // Positions 1, 2 and 3 each add a count row and a percent row with different labels, and
        // both value cells of each pair read PdfValueConstants.table1_col1. A position outside 0
        // to 3 adds neither the spacer nor any of these rows.
        if (PdfValueConstants.pdfSelectionPosition == 1) {
            PdfPTable ecRegisteredTable = new PdfPTable(2);
            ecRegisteredTable.setTotalWidth(500);
            ecRegisteredTable.setLockedWidth(true);
            ecRegisteredTable.setTableEvent(event);
            ecRegisteredTable.setWidthPercentage(100);
            ecRegisteredTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            ecRegisteredTable.setSplitLate(false);

            PdfPCell ecRegisteredName = new PdfPCell(new Phrase("     " + "Total Registered EC", f1));
            ecRegisteredName.setBorder(Rectangle.NO_BORDER);
            ecRegisteredName.setBackgroundColor(BaseColor.LIGHT_GRAY);
            ecRegisteredName.setVerticalAlignment(Element.ALIGN_LEFT);
            ecRegisteredName.setMinimumHeight(30);
            ecRegisteredTable.addCell(ecRegisteredName);

            PdfPCell ecRegisteredValue = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, f1));
            ecRegisteredValue.setBorder(Rectangle.NO_BORDER);
            ecRegisteredValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
            ecRegisteredValue.setVerticalAlignment(Element.ALIGN_LEFT);
            ecRegisteredValue.setMinimumHeight(30);
            ecRegisteredTable.addCell(ecRegisteredValue);
            event.setRowCount(ecRegisteredTable.getRows().size());
            document.add(ecRegisteredTable);

            PdfPTable ecRegisteredPercent = new PdfPTable(2);
            ecRegisteredPercent.setTotalWidth(500);
            ecRegisteredPercent.setLockedWidth(true);
            ecRegisteredPercent.setTableEvent(event);
            ecRegisteredPercent.setWidthPercentage(100);
            ecRegisteredPercent.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            ecRegisteredPercent.setSplitLate(false);

            PdfPCell ecRegisteredPercentName = new PdfPCell(new Phrase("     " + "Total Registered EC %", f1));
            ecRegisteredPercentName.setBorder(Rectangle.NO_BORDER);
            ecRegisteredPercentName.setBackgroundColor(BaseColor.LIGHT_GRAY);
            ecRegisteredPercentName.setVerticalAlignment(Element.ALIGN_LEFT);
            ecRegisteredPercentName.setMinimumHeight(30);
            ecRegisteredPercent.addCell(ecRegisteredPercentName);

            PdfPCell ecRegisteredPercentValue = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, f1));
            ecRegisteredPercentValue.setBorder(Rectangle.NO_BORDER);
            ecRegisteredPercentValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
            ecRegisteredPercentValue.setVerticalAlignment(Element.ALIGN_LEFT);
            ecRegisteredPercentValue.setMinimumHeight(30);
            ecRegisteredPercent.addCell(ecRegisteredPercentValue);
            event.setRowCount(ecRegisteredPercent.getRows().size());
            document.add(ecRegisteredPercent);
        }

        // Same two-row pattern as position 1, labelled for PW.
        if (PdfValueConstants.pdfSelectionPosition == 2) {
            PdfPTable pwRegisteredTable = new PdfPTable(2);
            pwRegisteredTable.setTotalWidth(500);
            pwRegisteredTable.setLockedWidth(true);
            pwRegisteredTable.setTableEvent(event);
            pwRegisteredTable.setWidthPercentage(100);
            pwRegisteredTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            pwRegisteredTable.setSplitLate(false);

            PdfPCell pwRegisteredName = new PdfPCell(new Phrase("     " + "Total Registered PW", f1));
            pwRegisteredName.setBorder(Rectangle.NO_BORDER);
            pwRegisteredName.setBackgroundColor(BaseColor.LIGHT_GRAY);
            pwRegisteredName.setVerticalAlignment(Element.ALIGN_LEFT);
            pwRegisteredName.setMinimumHeight(30);
            pwRegisteredTable.addCell(pwRegisteredName);

            PdfPCell pwRegisteredValue = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, f1));
            pwRegisteredValue.setBorder(Rectangle.NO_BORDER);
            pwRegisteredValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
            pwRegisteredValue.setVerticalAlignment(Element.ALIGN_LEFT);
            pwRegisteredValue.setMinimumHeight(30);
            pwRegisteredTable.addCell(pwRegisteredValue);
            event.setRowCount(pwRegisteredTable.getRows().size());
            document.add(pwRegisteredTable);

            PdfPTable pwRegisteredPercent = new PdfPTable(2);
            pwRegisteredPercent.setTotalWidth(500);
            pwRegisteredPercent.setLockedWidth(true);
            pwRegisteredPercent.setTableEvent(event);
            pwRegisteredPercent.setWidthPercentage(100);
            pwRegisteredPercent.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            pwRegisteredPercent.setSplitLate(false);

            PdfPCell pwRegisteredPercentName = new PdfPCell(new Phrase("     " + "Total Registered PW %", f1));
            pwRegisteredPercentName.setBorder(Rectangle.NO_BORDER);
            pwRegisteredPercentName.setBackgroundColor(BaseColor.LIGHT_GRAY);
            pwRegisteredPercentName.setVerticalAlignment(Element.ALIGN_LEFT);
            pwRegisteredPercentName.setMinimumHeight(30);
            pwRegisteredPercent.addCell(pwRegisteredPercentName);

            PdfPCell pwRegisteredPercentValue = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, f1));
            pwRegisteredPercentValue.setBorder(Rectangle.NO_BORDER);
            pwRegisteredPercentValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
            pwRegisteredPercentValue.setVerticalAlignment(Element.ALIGN_LEFT);
            pwRegisteredPercentValue.setMinimumHeight(30);
            pwRegisteredPercent.addCell(pwRegisteredPercentValue);
            event.setRowCount(pwRegisteredPercent.getRows().size());
            document.add(pwRegisteredPercent);
        }

        // Same two-row pattern again, labelled for Child.
        if (PdfValueConstants.pdfSelectionPosition == 3) {
            PdfPTable childRegisteredTable = new PdfPTable(2);
            childRegisteredTable.setTotalWidth(500);
            childRegisteredTable.setLockedWidth(true);
            childRegisteredTable.setTableEvent(event);
            childRegisteredTable.setWidthPercentage(100);
            childRegisteredTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            childRegisteredTable.setSplitLate(false);

            PdfPCell childRegisteredName = new PdfPCell(new Phrase("     " + "Total Registered Child", f1));
            childRegisteredName.setBorder(Rectangle.NO_BORDER);
            childRegisteredName.setBackgroundColor(BaseColor.LIGHT_GRAY);
            childRegisteredName.setVerticalAlignment(Element.ALIGN_LEFT);
            childRegisteredName.setMinimumHeight(30);
            childRegisteredTable.addCell(childRegisteredName);

            PdfPCell childRegisteredValue = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, f1));
            childRegisteredValue.setBorder(Rectangle.NO_BORDER);
            childRegisteredValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
            childRegisteredValue.setVerticalAlignment(Element.ALIGN_LEFT);
            childRegisteredValue.setMinimumHeight(30);
            childRegisteredTable.addCell(childRegisteredValue);
            event.setRowCount(childRegisteredTable.getRows().size());
            document.add(childRegisteredTable);

            PdfPTable childRegisteredPercent = new PdfPTable(2);
            childRegisteredPercent.setTotalWidth(500);
            childRegisteredPercent.setLockedWidth(true);
            childRegisteredPercent.setTableEvent(event);
            childRegisteredPercent.setWidthPercentage(100);
            childRegisteredPercent.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            childRegisteredPercent.setSplitLate(false);

            PdfPCell childRegisteredPercentName = new PdfPCell(new Phrase("     " + "Total Registered Child %", f1));
            childRegisteredPercentName.setBorder(Rectangle.NO_BORDER);
            childRegisteredPercentName.setBackgroundColor(BaseColor.LIGHT_GRAY);
            childRegisteredPercentName.setVerticalAlignment(Element.ALIGN_LEFT);
            childRegisteredPercentName.setMinimumHeight(30);
            childRegisteredPercent.addCell(childRegisteredPercentName);

            PdfPCell childRegisteredPercentValue = new PdfPCell(new Phrase(PdfValueConstants.table1_col1, f1));
            childRegisteredPercentValue.setBorder(Rectangle.NO_BORDER);
            childRegisteredPercentValue.setBackgroundColor(BaseColor.LIGHT_GRAY);
            childRegisteredPercentValue.setVerticalAlignment(Element.ALIGN_LEFT);
            childRegisteredPercentValue.setMinimumHeight(30);
            childRegisteredPercent.addCell(childRegisteredPercentValue);
            event.setRowCount(childRegisteredPercent.getRows().size());
            document.add(childRegisteredPercent);
        }
        // The title row joins "VHND - " with fileName, so a fileName of "ANC" gives "VHND - ANC";
        // the left padding of 20 indents it, and it goes into the one-column table created in
        // createPdf.
        PdfPCell reportnamecell = new PdfPCell(new Phrase("VHND - "+ fileName, f1));
        reportnamecell.setBorder(Rectangle.NO_BORDER);
        reportnamecell.setBackgroundColor(BaseColor.WHITE);
        reportnamecell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        reportnamecell.setMinimumHeight(30);

        reportnamecell.setPaddingLeft(20);
        pdfPTable_empty.addCell(reportnamecell);
        event.setRowCount(pdfPTable_empty.getRows().size());
        // One title cell in a one-column table makes one row, so the recorded count is 1.
        document.add(pdfPTable_empty);

        PdfPCell cell3 = new PdfPCell(new Phrase(""));

        // The header row takes its four captions from PdfValueConstants.pdfHeader1 to pdfHeader4
        // and gives each column its own background color; they fill the first row of table2 from
        // left to right.
        PdfPCell namecell = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader1));
        namecell.setBorder(Rectangle.NO_BORDER);
        namecell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        namecell.setBackgroundColor(BaseColor.CYAN);
        namecell.setPadding(5);
        namecell.setMinimumHeight(30);

        table2.addCell(namecell);

        PdfPCell anccell = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader2));
        anccell.setBorder(Rectangle.NO_BORDER);
        anccell.setPadding(5);
        anccell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        anccell.setBackgroundColor(BaseColor.MAGENTA);
        anccell.setMinimumHeight(30);

        table2.addCell(anccell);

        PdfPCell markedcell = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader3));
        markedcell.setPadding(5);
        markedcell.setBorder(Rectangle.NO_BORDER);
        markedcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        markedcell.setBackgroundColor(BaseColor.GREEN);
        markedcell.setMinimumHeight(30);

        table2.addCell(markedcell);

        PdfPCell unmarkedcell = new PdfPCell(new Phrase(PdfValueConstants.pdfHeader4));
        unmarkedcell.setBorder(Rectangle.NO_BORDER);
        unmarkedcell.setPadding(5);
        unmarkedcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        unmarkedcell.setBackgroundColor(BaseColor.PINK);
        unmarkedcell.setMinimumHeight(30);

        table2.addCell(unmarkedcell);

        // Each record adds exactly four cells, matching the four columns, so every record fills
        // one row; with an empty list the table has only the header row.
        for (int i = 0; i < recordsList.size(); i++) {

            PdfPCell name1 = new PdfPCell(new Phrase(recordsList.get(i).getBeneficiaryName()));
            name1.setBorder(Rectangle.NO_BORDER);
            name1.setHorizontalAlignment(Element.ALIGN_CENTER);
            name1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            name1.setMinimumHeight(30);
            table2.addCell(name1);

            PdfPCell totalanc1;
            // An empty RCH id shows the id_awaited string resource instead; equalsIgnoreCase is
            // called on the getter's result, so a null id throws NullPointerException, which
            // aborts the PDF and makes createPdf delete the file.
            if(recordsList.get(i).getRchId().equalsIgnoreCase("")){
                totalanc1 = new PdfPCell(new Phrase(context.getString(R.string.id_awaited)));
            }else {
                totalanc1 = new PdfPCell(new Phrase(recordsList.get(i).getRchId()));
            }
            totalanc1.setBorder(Rectangle.NO_BORDER);
            totalanc1.setHorizontalAlignment(Element.ALIGN_CENTER);
            totalanc1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            totalanc1.setMinimumHeight(30);
            table2.addCell(totalanc1);

            PdfPCell mobile1;
            // The mobile number gets the same check, with "NA" shown when it is empty.
            if(recordsList.get(i).getMobileNumber().equalsIgnoreCase("")){
                mobile1 = new PdfPCell(new Phrase("NA"));
            }else {
                mobile1 = new PdfPCell(new Phrase(recordsList.get(i).getMobileNumber()));
            }
            mobile1.setBorder(Rectangle.NO_BORDER);
            mobile1.setHorizontalAlignment(Element.ALIGN_CENTER);
            mobile1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            mobile1.setMinimumHeight(30);
            table2.addCell(mobile1);

            PdfPCell serviceNamePdf = new PdfPCell(new Phrase(recordsList.get(i).getServiceName()));
            serviceNamePdf.setBorder(Rectangle.NO_BORDER);
            serviceNamePdf.setHorizontalAlignment(Element.ALIGN_CENTER);
            serviceNamePdf.setVerticalAlignment(Element.ALIGN_MIDDLE);
            serviceNamePdf.setMinimumHeight(30);
            table2.addCell(serviceNamePdf);

        }

        // The count is the header row plus one row per record, so 3 records give 4 rows; it is
        // recorded just before the add so the event can detect a page split of this table.
        event.setRowCount(table2.getRows().size());
        document.add(table2);
        
        // The toast appears once all tables are added, before createPdf closes the document.
        Toasty.normal(context ,R.string.alert_pdf_created,Toast.LENGTH_LONG).show();
    }

    // Draws the table borders, leaving out the top or bottom line where a table is split across pages.
    class BorderEvent implements PdfPTableEventAfterSplit {

        /**
         * Row count of the table about to be laid out, set by setRowCount before each add and
         * updated after a split.
         */
        protected int rowCount;
        /**
         * When false, the next tableLayout leaves out the bottom horizontal line.
         */
        protected boolean bottom = true;
        /**
         * When false, the next tableLayout leaves out the top horizontal line.
         */
        protected boolean top = true;

        /**
         * Must be called with the table's current row count right before document.add, because the
         * same event instance is reused by every table.
         */
        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        /**
         * iText calls this when the table is being split across pages; a row count different from
         * the recorded one clears bottom, so the part laid out on this page is drawn without its
         * bottom line.
         */
        @Override
        public void splitTable(PdfPTable table) {
            if (table.getRows().size() != rowCount) {
                bottom = false;
            }
        }

        /**
         * Called after a split with the remaining rows; the new count is stored so later
         * comparisons use the shortened table, and top is cleared so the continued part is drawn
         * without a top line.
         */
        @Override
        public void afterSplitTable(PdfPTable table, PdfPRow startRow,
                                    int startIdx) {
            if (table.getRows().size() != rowCount) {
                rowCount = table.getRows().size();
                top = false;
            }
        }

        /**
         * Draws the grid for one laid-out part of a table on the line canvas: full-height
         * verticals at every column border, then horizontals at every row border except those
         * suppressed by top or bottom. widths[0] holds the x positions of the first row's column
         * borders, and heights holds the y positions of the row borders from top to bottom.
         */
        @Override
        public void tableLayout(PdfPTable table, float[][] widths,
                                float[] heights, int headerRows, int rowStart,
                                PdfContentByte[] canvases) {
            float x;
            // y1 and y2 are the top border of the first row and the bottom border of the last row,
            // so each vertical line spans the whole part.
            float y1 = heights[0];
            float y2 = heights[heights.length - 1];
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            // A four-column table has five border positions in widths[0], so this loop draws five
            // vertical lines.
            for (int i = 0; i < widths[0].length; i++) {
                x = widths[0][i];
                cb.moveTo(x, y1);
                cb.lineTo(x, y2);
            }
            // The horizontal lines run from the leftmost to the rightmost border position.
            x = widths[0][0];
            float x2 = widths[0][widths[0].length - 1];
            // horizontal lines; the top line is skipped after a split

            int step = top ? 0 : 1;
            // Each heights entry is one row border. A part with 3 rows has 4 entries, so with top
            // false and bottom true the loop draws indices 1 to 3, which is three lines; with
            // bottom false the last index is also skipped.
            for (int i = step; i < (bottom ? heights.length : heights.length - 1); i++) {
                cb.moveTo(x, heights[i]);
                cb.lineTo(x2, heights[i]);
            }
            // One stroke renders all the paths built above.
            cb.stroke();
            cb.resetRGBColorStroke();
            // Both flags are restored after every layout, so a split only affects the part being
            // drawn and the next table starts with a full border.
            bottom = true;
            top = true;
        }

    }
}
