// Stand-in for Minecraft's TextFieldWidget (class_342): typed text, told to its changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener = text -> { };

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(message);
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public String method_1882() {
        return text;
    }

    // Host side: the player types into the field.
    public void type(String typed) {
        // Not cut to the game's default limit of 32 characters.
        text = typed;
        changedListener.accept(text);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(class_310.method_1551().field_1772, text, 0, 0, -1, true);
    }
}
