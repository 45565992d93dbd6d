// Stand-in for Minecraft: shown when the connection to a server ends or cannot be made; its title is the reason.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    public DisconnectedScreen(Component reason) { super(reason); }
}
