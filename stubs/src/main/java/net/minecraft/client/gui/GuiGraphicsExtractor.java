// Stand-in for Minecraft: collects what a screen draws; here the text, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<String> text = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color) { this.text.add(text.getString()); }
}
