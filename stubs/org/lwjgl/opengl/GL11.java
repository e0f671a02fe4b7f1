// Stand-in for LWJGL's GL11, as there is no display: prints each shape with its vertices.
package org.lwjgl.opengl;

public class GL11 {

    public static final int GL_LINES = 1;
    public static final int GL_LINE_STRIP = 3;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;

    private static StringBuilder shape;

    public static void glLineWidth(float width) {}

    public static void glBegin(int mode) {
        // Every mode other than GL_LINES is printed as a line strip.
        shape = new StringBuilder(mode == GL_LINES ? "[gl] lines" : "[gl] line strip");
    }

    public static void glVertex3f(float x, float y, float z) {
        shape.append(" (").append(x).append(", ").append(y).append(", ").append(z).append(')');
    }

    public static void glEnd() {
        System.out.println(shape);
    }
}
