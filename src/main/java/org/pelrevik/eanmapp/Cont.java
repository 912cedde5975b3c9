package org.pelrevik.eanmapp;

/**
 * Login type of the running session: "1" for an ANM login, "2" for an admin login.
 */
public class Cont {
    public static String Login_Type = "";
}
