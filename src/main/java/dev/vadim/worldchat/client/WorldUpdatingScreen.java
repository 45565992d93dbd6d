/*
 * Waits RETRY_TICKS ticks, then hands one reconnection to Rejoin. Once Rejoin's attempt count
 * reaches ATTEMPT_LIMIT, it instead stops Rejoin and returns to the title screen. A failed attempt
 * brings back a DisconnectedScreen, which Rejoin replaces with a fresh instance, so each retry is
 * one screen with its own tick count.
 */
package dev.vadim.worldchat.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;

public final class WorldUpdatingScreen extends Screen {
    /**
     * 40 ticks is two seconds at the normal rate of 20 ticks per second.
     */
    private static final int RETRY_TICKS = 40;
    /**
     * Attempts count from zero, so connections 1 through 30 run, and the 31st screen sees 30 and
     * stops.
     */
    private static final int ATTEMPT_LIMIT = 30;

    private final ServerData server;
    private int ticks;
    /**
     * Set when the wait ends, so each instance either connects once or stops once.
     */
    private boolean started;

    public WorldUpdatingScreen(ServerData server) {
        super(Component.literal("The world is updating"));
        this.server = server;
    }

    @Override
    protected void init() {
        // Stop clears Rejoin's state, so later disconnects are not replaced until a new join.
        addRenderableWidget(Button.builder(Component.literal("Stop"), button -> {
                    Rejoin.stop();
                    minecraft.gui.setScreen(new TitleScreen());
                })
                .bounds(width / 2 - 100, height / 2 + 36, 200, 20)
                .build());
    }

    @Override
    public void tick() {
        if (started) {
            return;
        }

        ticks++;
        if (ticks < RETRY_TICKS) {
            return;
        }
        started = true;

        // Once the retry budget is spent, give up and return to the title screen.
        if (Rejoin.attempts() >= ATTEMPT_LIMIT) {
            Rejoin.stop();
            minecraft.gui.setScreen(new TitleScreen());
            return;
        }

        Rejoin.connect(minecraft, server);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The text positions are fixed offsets from the centre, not measured from the text width.
        int center = width / 2;
        graphics.text(font, getTitle(), center - 70, height / 2 - 28, 0xFFFFFF);
        graphics.text(font, Component.literal("Rejoining the same world."), center - 78, height / 2 - 8, 0xC7C7C7);
    }
}
