// Stand-in for Fabric API's ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(listeners -> (entity, source, amount) -> listeners.stream().allMatch(l -> l.allowDeath(entity, source, amount)));
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, source) -> listeners.forEach(l -> l.afterDeath(entity, source)));

    public interface AllowDeath {
        boolean allowDeath(class_1309 entity, class_1282 damageSource, float damageAmount);
    }

    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
