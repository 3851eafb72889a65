package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: writes the small, real one-page PDF files that its download routes
 * return (a title in a coloured band, then one line of text per entry, in Helvetica).
 */
final class Pdf {

    private Pdf() {
    }

    /** A page with the title on a band of the given colour ("#rrggbb"), then the lines. */
    static byte[] of(String title, List<String> lines, String color) {
        float[] rgb = rgb(color == null ? "#333333" : color);
        StringBuilder page = new StringBuilder();
        page.append(String.format(java.util.Locale.ROOT, "%.3f %.3f %.3f rg 0 772 595 70 re f%n", rgb[0], rgb[1], rgb[2]));
        page.append("1 1 1 rg BT /F1 20 Tf 40 800 Td (").append(escape(title)).append(") Tj ET\n");
        page.append("0 0 0 rg BT /F1 11 Tf 40 740 Td 16 TL\n");
        for (String line : lines) page.append('(').append(escape(line)).append(") Tj T*\n");
        page.append("ET\n");
        byte[] content = page.toString().getBytes(java.nio.charset.Charset.forName("windows-1252"));

        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Length " + content.length + " >>\nstream\n" + new String(content, StandardCharsets.ISO_8859_1) + "endstream");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static float[] rgb(String color) {
        int value = Integer.parseInt(color.replace("#", ""), 16);
        return new float[]{((value >> 16) & 0xff) / 255f, ((value >> 8) & 0xff) / 255f, (value & 0xff) / 255f};
    }

    /** Text as a PDF string, with \ ( ) escaped; its bytes are windows-1252, the font's WinAnsiEncoding. */
    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
