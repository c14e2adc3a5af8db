// Stand-in for Minecraft's MultiBufferSource: where renderers put their vertices; nothing is kept here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void m_109911_() {}
    }
}
