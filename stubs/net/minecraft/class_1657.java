// Stand-in for Minecraft's PlayerEntity (class_1657): inventory (hands are its slots 0 and 40), and
// the chat and action-bar messages the player was sent, kept and printed as the game shows them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(new class_1299(class_2960.method_60655("minecraft", "player")), world);
        this.name = name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // Main hand is always slot 0, not the game's selected hotbar slot.
        return inventory.method_5438(hand == class_1268.MAIN_HAND ? 0 : 40);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        inventory.setStack(hand == class_1268.MAIN_HAND ? 0 : 40, stack);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.getString());
        System.out.println("[" + name + (overlay ? " action bar] " : " chat] ") + message.getString());
    }
}
