/*
 * Stand-in for the app's own server, which can't be had here (see BackendServer): the documents
 * the "document-..." endpoints make, real PDF files served back under /api/files/ (with the
 * card payment stand-in's HTML pages).
 */
package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

final class Documents {

    private static final int LINES_PER_PAGE = 50;

    private Documents() {
    }

    /**
     * Writes a PDF of the title and lines under a new name and answers its URL as the raw body,
     * as the app expects of a document endpoint.
     */
    static void pdf(BackendServer backend, HttpExchange exchange, String title, List<String> lines) throws IOException {
        String name = "doc-" + System.nanoTime() + ".pdf";
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        try (PDDocument document = new PDDocument()) {
            for (int first = 0; first == 0 || first < lines.size(); first += LINES_PER_PAGE) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(font, 14);
                    content.newLineAtOffset(50, 740);
                    content.showText(latin1(title));
                    content.setFont(font, 10);
                    for (String line : lines.subList(first, Math.min(lines.size(), first + LINES_PER_PAGE))) {
                        content.newLineAtOffset(0, -14);
                        content.showText(latin1(line));
                    }
                    content.endText();
                }
            }
            document.save(backend.files.resolve(name).toFile());
        }
        Http.text(exchange, backend.baseUrl() + "files/" + name);
    }

    /** The standard font has no glyphs beyond Latin-1. */
    private static String latin1(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : String.valueOf(text).toCharArray()) {
            out.append(c >= 0x20 && c <= 0xFF ? c : '?');
        }
        return out.toString();
    }

    static void serve(BackendServer backend, HttpExchange exchange, String name) throws IOException {
        Path file = backend.files.resolve(name).normalize();
        if (!file.getParent().equals(backend.files) || !Files.isRegularFile(file)) {
            throw new Http.ApiError(404, "Document introuvable!");
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".html") ? "text/html; charset=utf-8" : "application/pdf");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
