// Stand-in for Minecraft: the client, with the screen it shows and its connection to a server.
package net.minecraft.client;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Minecraft {
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public Socket connection;

    public final class Gui {
        private Screen screen;

        public Screen screen() { return screen; }

        public void setScreen(Screen screen) {
            this.screen = screen;
            if (screen != null) screen.init(Minecraft.this, 427, 240);
        }
    }

    /** A lost connection shows the disconnect screen; then the screen ticks, then END_CLIENT_TICK fires. */
    public void tick() {
        if (connection != null && closed(connection)) {
            connection = null;
            gui.setScreen(new DisconnectedScreen(Component.literal("Connection lost")));
        }
        if (gui.screen() != null) gui.screen().tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().accept(this);
    }

    private static boolean closed(Socket socket) {
        try {
            socket.setSoTimeout(1);
            return socket.getInputStream().read() < 0;
        } catch (SocketTimeoutException open) {
            return false;
        } catch (IOException reset) {
            return true;
        }
    }
}
