// Stand-in for Minecraft: a button with a label, placed on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Button(Component getMessage, OnPress action, int x, int y) {
    public interface OnPress { void onPress(Button button); }

    public static Builder builder(Component message, OnPress action) { return new Builder(message, action, 0, 0); }

    public void onPress() { action.onPress(this); }

    public record Builder(Component message, OnPress action, int x, int y) {
        /**
         * Width and height are dropped in this stub, so a built button has no size, unlike
         * Minecraft's.
         */
        public Builder bounds(int x, int y, int width, int height) { return new Builder(message, action, x, y); }

        public Button build() { return new Button(message, action, x, y); }
    }
}
