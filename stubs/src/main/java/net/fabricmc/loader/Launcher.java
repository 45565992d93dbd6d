// Stand-in for the game's launcher: plays the host's part (loader, server and client) around the mod in one run.
package net.fabricmc.loader;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.config.ServerResourcePackConfigurationTask;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueOutput;

/** Arguments: the player's x y z (default 0 64 0), then the server ticks to run (default 1500). */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        double x = args.length >= 3 ? Double.parseDouble(args[0]) : 0, y = args.length >= 3 ? Double.parseDouble(args[1]) : 64, z = args.length >= 3 ? Double.parseDouble(args[2]) : 0;
        int ticks = args.length >= 4 ? Integer.parseInt(args[3]) : 1500;

        for (JsonObject mod : Loader.launch()) System.out.println("Loaded mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        BuiltInRegistries.ENTITY_TYPE.entries.forEach((id, type) -> System.out.printf("Entity type %s: %s, %.1f x %.1f%n", id, type.getCategory(), type.getWidth(), type.getHeight()));
        BuiltInRegistries.ITEM.entries.forEach((id, item) -> System.out.println("Item " + id + (item instanceof SpawnEggItem egg ? ", spawns " + egg.getType() : "")));
        System.out.println("Spawn Eggs tab: " + CreativeModeTabs.displayItems(CreativeModeTabs.SPAWN_EGGS));

        // A stone floor under the player and one tree of natural leaves beside it.
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        BlockPos feet = BlockPos.containing(x, y, z), trunk = feet.offset(8, 0, 8);
        for (BlockPos pos : BlockPos.betweenClosed(feet.getX() - 24, feet.getY() - 1, feet.getZ() - 24, feet.getX() + 24, feet.getY() - 1, feet.getZ() + 24)) level.setBlock(pos, BlockState.STONE);
        for (BlockPos pos : BlockPos.betweenClosed(trunk.getX() - 1, trunk.getY() + 3, trunk.getZ() - 1, trunk.getX() + 1, trunk.getY() + 5, trunk.getZ() + 1)) level.setBlock(pos, BlockState.OAK_LEAVES);
        for (int i = 0; i < 5; i++) level.setBlock(trunk.offset(0, i, 0), BlockState.OAK_LOG);
        long leavesBefore = countLeaves(level, trunk);

        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(x, y, z, 0.0F, 0.0F);
        List<Object> tasks = server.placeNewPlayer(player);
        System.out.println(tasks.isEmpty() ? "World pack: none offered" : "World pack offered: " + tasks.stream()
                .map(task -> ((ServerResourcePackConfigurationTask) task).info()).map(info -> info.url() + " sha1 " + info.hash() + ", required " + info.isRequired() + ", \"" + info.prompt().getString() + "\"").collect(Collectors.joining("; ")));

        // Ticks run back to back with no pause, while a Minecraft server paces them at 20 per
        // second, so the default 1500 ticks stand for 75 seconds of game time.
        for (int i = 0; i < ticks; i++) server.tickServer();
        System.out.println("After " + ticks + " ticks:");
        for (Entity entity : level.getAllEntities()) {
            if (!(entity instanceof PathfinderMob mob)) continue;
            ValueOutput data = new ValueOutput();
            mob.saveWithoutId(data);
            System.out.printf("  %s at %.1f %.1f %.1f, health %.1f, saved %s%n", mob.getType(), mob.getX(), mob.getY(), mob.getZ(), mob.getHealth(), data);
        }
        System.out.printf("  player health %.1f%n", player.getHealth());
        System.out.println("  leaves on the tree: " + countLeaves(level, trunk) + " of " + leavesBefore);
        System.out.println("  effects: " + level.effects.stream().collect(Collectors.groupingBy(e -> e.replaceAll(" at .*", ""), Collectors.counting())));

        EntityRendererProvider.Context context = new EntityRendererProvider.Context(ModelLayerRegistry.LAYERS);
        EntityRendererRegistry.PROVIDERS.forEach((type, provider) -> {
            MobRenderer<?, ?, ?> renderer = provider.create(context);
            Identifier texture = renderer.texture();
            System.out.println("Renderer for " + type + ": " + renderer.getClass().getSimpleName() + ", model parts " + renderer.getModel().root().children().keySet() + ", texture "
                    + texture + (Launcher.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null ? " (in the jar)" : " (MISSING)"));
        });

        // The client joins a world served on loopback; that server goes down to update, then comes back.
        Minecraft client = new Minecraft();
        client.gui.setScreen(new TitleScreen());
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket world = new ServerSocket(0, 50, loopback);
        int port = world.getLocalPort();
        ServerData data = new ServerData(loopback.getHostAddress() + ":" + port);
        ConnectScreen.startConnecting(client.gui.screen(), client, ServerAddress.parseString(data.ip), data, false, null);
        System.out.println("Client: " + describe(client.gui.screen()));
        world.close();
        System.out.println("The world's server stops to update.");
        Screen shown = client.gui.screen();
        int tick = 0;
        // Client ticks also run with no pause, unlike Minecraft's 20 per second; reopening the
        // port at tick 130 stands for 6.5 seconds of game time.
        for (boolean back = false; tick < 600 && !(back && client.gui.screen() == null); tick++) {
            if (tick == 130) {
                world = new ServerSocket(port, 50, loopback);
                back = true;
                System.out.println("The world's server is back.");
            }
            client.tick();
            if (client.gui.screen() != shown) System.out.println("Client tick " + tick + ": " + describe(shown = client.gui.screen()));
        }
        world.close();
    }

    private static long countLeaves(ServerLevel level, BlockPos trunk) {
        long leaves = 0;
        for (BlockPos pos : BlockPos.betweenClosed(trunk.getX() - 1, trunk.getY(), trunk.getZ() - 1, trunk.getX() + 1, trunk.getY() + 5, trunk.getZ() + 1)) if (level.getBlockState(pos).is(BlockTags.LEAVES)) leaves++;
        return leaves;
    }

    private static String describe(Screen screen) {
        if (screen == null) return "in the world";
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        return screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\" draws " + graphics.text;
    }
}
