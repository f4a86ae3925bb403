// Stand-in for Minecraft's ClickableWidget (class_339): message, visible and active; draws its message.
package net.minecraft;

/**
 * Unlike the game's widget, it keeps no position or size, so it draws at 0,0.
 */
public class class_339 implements class_364, class_4068 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 message() {
        return message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            context.method_51433(class_310.method_1551().field_1772, message.getString(), 0, 0, -1, true);
        }
    }
}
