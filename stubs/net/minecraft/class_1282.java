// Stand-in for Minecraft's DamageSource (class_1282): a cause whose death message names the killed entity.
package net.minecraft;

public class class_1282 {
    private final String cause;

    /** cause as the death message reads after the name, e.g. "fell from a high place". */
    public class_1282(String cause) {
        this.cause = cause;
    }

    public class_2561 method_5506(class_1309 killed) {
        return class_2561.method_43470(killed.name + " " + cause);
    }
}
