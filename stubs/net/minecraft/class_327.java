// Stand-in for Minecraft's TextRenderer (class_327): every character is 6 px wide, § codes take none.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    public String method_27523(String text, int maxWidth) {
        for (int end = 1; end <= text.length(); end++) {
            if (method_1727(text.substring(0, end)) > maxWidth) {
                return text.substring(0, end - 1);
            }
        }
        return text;
    }
}
