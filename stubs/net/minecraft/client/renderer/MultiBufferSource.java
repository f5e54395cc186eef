// Stand-in for Minecraft 1.20.1: the shared buffer source batches vertices per render type and flushes them
// through BufferUploader.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Every type gets its own builder here; the game's source shares one among types
            // lacking a fixed builder.
            return this.builders.computeIfAbsent(type, t -> {
                BufferBuilder builder = new BufferBuilder(4096);
                builder.m_166779_(VertexFormat.Mode.QUADS, t.m_110508_());
                return builder;
            });
        }

        public void m_109911_() {
            for (BufferBuilder builder : this.builders.values()) BufferUploader.m_231202_(builder.m_231175_());
            this.builders.clear();
        }
    }
}
