// Stand-in for the game's ServerLevel (with Level and the chunk cache folded in): game time, loaded chunks, players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.Capabilities.BlockCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel {
    public final List<ServerPlayer> players = new ArrayList<>();
    public final List<String> effects = new ArrayList<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
        // Only PlayerTickEvent.Post is posted, with no Pre event.
        players.forEach(player -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player)));
    }

    public ServerLevel getChunkSource() {
        return this;
    }

    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return chunks.get(key(chunkX, chunkZ));
    }

    private static long key(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        chunks.computeIfAbsent(key(pos.getX() >> 4, pos.getZ() >> 4), key -> new LevelChunk())
                .getBlockEntities().put(pos, blockEntity);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        LevelChunk chunk = getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        return chunk == null ? null : chunk.getBlockEntities().get(pos);
    }

    public <T> T getCapability(BlockCapability<T> capability, BlockPos pos, Object context) {
        return capability.provider().apply(this, pos);
    }

    public void playSound(Player except, double x, double y, double z, ResourceLocation sound, SoundSource source,
            float volume, float pitch) {
        // This only records the sound id in effects, and nothing reaches players.
        effects.add("sound " + sound);
    }

    public void sendParticles(ResourceLocation type, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        effects.add("particle " + type + " " + x + " " + y + " " + z);
    }
}
