/*
 * Tests the mod's client side with a new Minecraft client per test. joinThenLoseTheWorld connects
 * to a loopback ServerSocket that serves as the world's server, then closes it, and the tests tick
 * the client to watch the screens that follow. The listener's port is kept in port, so a test can
 * open a new listener on the same port to bring the world back.
 */
package dev.vadim.worldchat.client;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import dev.vadim.worldchat.ModEntities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;

/** The client side of the mod, against a world's server that is a loopback listener. */
class ClientTest {
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    private final Minecraft client = new Minecraft();
    private int port;

    @BeforeAll
    static void load() throws Exception {
        Loader.launch();
    }

    /** Joins the world, then its server goes down and the client sees it. */
    private void joinThenLoseTheWorld() throws Exception {
        // Port 0 picks a free port. The null screen after startConnecting means the client counts
        // as in the world, and the single tick after close lets it notice the loss.
        ServerSocket world = new ServerSocket(0, 50, LOOPBACK);
        port = world.getLocalPort();
        ServerData data = new ServerData(LOOPBACK.getHostAddress() + ":" + port);
        ConnectScreen.startConnecting(new TitleScreen(), client, ServerAddress.parseString(data.ip), data, false, null);
        assertNull(client.gui.screen());
        world.close();
        client.tick();
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client.tick();
    }

    @Test
    void eachRendererBuildsWithItsModelAndFindsItsTexture() {
        // The context bakes models from the registered layer definitions. Body, legs and tail are
        // the parts all three models share, since the t-rex has a head and no neck.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(ModelLayerRegistry.LAYERS);
        assertEquals(List.of(ModEntities.GIRAFFE, ModEntities.T_REX, ModEntities.DIPLODOCUS), List.copyOf(EntityRendererRegistry.PROVIDERS.keySet()));
        for (EntityRendererProvider<?> provider : EntityRendererRegistry.PROVIDERS.values()) {
            MobRenderer<?, ?, ?> renderer = provider.create(context);
            assertTrue(renderer.getModel().root().children().keySet().containsAll(List.of("body", "legs", "tail")));
            assertNotNull(getClass().getResource("/assets/worldchat/" + renderer.texture().path()), renderer.texture().toString());
        }
    }

    @Test
    void disconnectShowsTheUpdatingScreenAndRejoinsWhenTheWorldIsBack() throws Exception {
        joinThenLoseTheWorld();
        Screen updating = client.gui.screen();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        updating.extractRenderState(graphics, 0, 0, 0);
        assertEquals(List.of("Stop", "The world is updating", "Rejoining the same world."), graphics.text);
        // Nothing changes for 39 ticks; on tick 40 a new WorldUpdatingScreen instance replaces the
        // old one, one attempt in the count used by givesUpAfter30Attempts.
        tick(39);
        assertSame(updating, client.gui.screen());
        tick(1);
        assertInstanceOf(WorldUpdatingScreen.class, client.gui.screen());
        assertNotSame(updating, client.gui.screen());
        // With a listener back on the same port, the next 40 ticks must bring the client back into
        // the world, shown by no screen.
        try (ServerSocket back = new ServerSocket(port, 50, LOOPBACK)) {
            tick(40);
            assertNull(client.gui.screen());
        }
    }

    @Test
    void stopGoesToTheTitleScreenAndLaterDisconnectsAreLeftAlone() throws Exception {
        joinThenLoseTheWorld();
        // Pressing the first widget as Stop must land the client on the title screen.
        client.gui.screen().widgets().get(0).onPress();
        assertInstanceOf(TitleScreen.class, client.gui.screen());
        client.gui.setScreen(new DisconnectedScreen(null));
        // 100 ticks is more than two 40-tick retry spans, so a later disconnect must not start
        // retrying.
        tick(100);
        assertInstanceOf(DisconnectedScreen.class, client.gui.screen());

        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPlayConnectionEvents.ClientPacketListener(new ServerData(" ")), null, client);
        tick(1);
        assertInstanceOf(DisconnectedScreen.class, client.gui.screen(), "a blank address arms nothing");
    }

    @Test
    void givesUpAfter30Attempts() throws Exception {
        joinThenLoseTheWorld();
        int screens = 1;
        Screen shown = client.gui.screen();
        // Counts each change of screen instance while an updating screen is up. The 2000-tick cap
        // is well above 30 attempts of 40 ticks, which is 1200 ticks.
        for (int i = 0; i < 2000 && client.gui.screen() instanceof WorldUpdatingScreen; i++, tick(1)) {
            if (client.gui.screen() != shown) {
                shown = client.gui.screen();
                screens++;
            }
        }
        assertEquals(31, screens, "one screen before each of 30 attempts, then one that gives up");
        assertInstanceOf(TitleScreen.class, client.gui.screen());
    }
}
