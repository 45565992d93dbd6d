// Stand-in for Minecraft: a screen with a title and widgets, sized when the client shows it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    private final List<Button> widgets = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    protected int width, height;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public List<Button> widgets() { return widgets; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {}

    public void tick() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Draws the widgets' labels. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Only each label is recorded here, at the widget's corner moved by 4 and 6, while
        // Minecraft's widgets draw themselves in full.
        for (Button widget : widgets) graphics.text(font, widget.getMessage(), widget.x() + 4, widget.y() + 6, 0xFFFFFF);
    }
}
