// Stand-in for Fabric API's PayloadTypeRegistry: each payload's codec per direction. transfer sends a
// payload through the wire format: encoded with its registered codec into a buffer, then decoded.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B extends class_2540> {
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    static PayloadTypeRegistry<class_9129> playS2C() {
        return Play.S2C;
    }

    static PayloadTypeRegistry<class_9129> playC2S() {
        return Play.C2S;
    }

    final class Play implements PayloadTypeRegistry<class_9129> {
        static final Play S2C = new Play();
        static final Play C2S = new Play();
        private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9155<? super class_9129, T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
            if (codecs.putIfAbsent(id, codec) != null) {
                throw new IllegalArgumentException("Packet type " + id.id() + " is already registered");
            }
            return new class_8710.class_9155<>(id, codec);
        }

        @SuppressWarnings("unchecked")
        public static <T extends class_8710> T transfer(PayloadTypeRegistry<class_9129> registry, T payload) {
            var codec = (class_9139<class_9129, T>) ((Play) registry).codecs.get(payload.method_56479());
            if (codec == null) {
                throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
            }
            class_9129 buf = new class_9129();
            codec.encode(buf, payload);
            return codec.decode(buf);
        }
    }
}
