// Stand-in for Minecraft's LivingEntity (class_1309): the stacks held in each hand.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public class_1309(class_1299 type, class_1937 world) {
        super(type, world);
    }

    public abstract class_1799 method_5998(class_1268 hand);

    public class_1799 method_6079() {
        return method_5998(class_1268.OFF_HAND);
    }
}
