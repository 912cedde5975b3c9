package stubserver;

/*
 * Stands in for the SMTP server the feedback screen mails through (SendMailTask, JavaMail). A tiny SMTP
 * listener on 127.0.0.1 (the port after the HTTP stand-in's): it accepts EHLO/HELO, AUTH PLAIN/LOGIN (any
 * credentials), MAIL FROM, RCPT TO, DATA, RSET, NOOP, QUIT, and keeps each mail (sender, recipients, raw
 * message text) in `mails` so a test can read it. No STARTTLS is offered, so the client sends in the clear.
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmtpStub {

    /** One mail as received. */
    public static class Mail {
        public String from = "";
        public final List<String> to = new ArrayList<>();
        public String data = "";
    }

    public final List<Mail> mails = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket socket;
    private final Thread thread;

    SmtpStub(InetAddress address, int port) throws IOException {
        socket = new ServerSocket(port, 50, address);
        thread = new Thread(this::acceptLoop, "smtp-stub");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread t = new Thread(() -> session(client), "smtp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = c.getOutputStream();
            reply(out, "220 127.0.0.1 stub SMTP ready");
            Mail mail = new Mail();
            String line;
            int authLogin = 0;
            while ((line = in.readLine()) != null) {
                if (authLogin > 0) {
                    authLogin--;
                    reply(out, authLogin > 0 ? "334 UGFzc3dvcmQ6" : "235 2.7.0 Authentication successful");
                    continue;
                }
                String cmd = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line.toUpperCase();
                if (cmd.equals("EHLO")) {
                    write(out, "250-127.0.0.1\r\n250-AUTH PLAIN LOGIN\r\n250 8BITMIME\r\n");
                } else if (cmd.equals("HELO")) {
                    reply(out, "250 127.0.0.1");
                } else if (cmd.equals("AUTH")) {
                    String[] parts = line.split(" ");
                    if (parts.length > 1 && parts[1].equalsIgnoreCase("LOGIN")) {
                        if (parts.length > 2) {
                            authLogin = 1;
                            reply(out, "334 UGFzc3dvcmQ6");
                        } else {
                            authLogin = 2;
                            reply(out, "334 VXNlcm5hbWU6");
                        }
                    } else if (parts.length > 2) {
                        reply(out, "235 2.7.0 Authentication successful");
                    } else {
                        authLogin = 1;
                        reply(out, "334 ");
                    }
                } else if (cmd.equals("MAIL")) {
                    mail = new Mail();
                    mail.from = address(line);
                    reply(out, "250 OK");
                } else if (cmd.equals("RCPT")) {
                    mail.to.add(address(line));
                    reply(out, "250 OK");
                } else if (cmd.equals("DATA")) {
                    reply(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder data = new StringBuilder();
                    while ((line = in.readLine()) != null && !line.equals(".")) {
                        data.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
                    }
                    mail.data = data.toString();
                    mails.add(mail);
                    mail = new Mail();
                    reply(out, "250 OK: queued");
                } else if (cmd.equals("RSET")) {
                    mail = new Mail();
                    reply(out, "250 OK");
                } else if (cmd.equals("NOOP")) {
                    reply(out, "250 OK");
                } else if (cmd.equals("QUIT")) {
                    reply(out, "221 Bye");
                    return;
                } else {
                    reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static String address(String line) {
        int a = line.indexOf('<');
        int b = line.indexOf('>');
        return a >= 0 && b > a ? line.substring(a + 1, b) : line.substring(line.indexOf(':') + 1).trim();
    }

    private static void reply(OutputStream out, String line) throws IOException {
        write(out, line + "\r\n");
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
