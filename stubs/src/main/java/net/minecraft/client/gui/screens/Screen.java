// Stand-in for the game's Screen: its widgets, and the mouse and key input that the game hands it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Screen {
    protected Minecraft minecraft;
    public int width;
    public int height;
    protected double mouseX;
    protected double mouseY;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
        // Only ScreenEvent.Init.Post is posted here. NeoForge's Screen.init also posts Init.Pre
        // before init().
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::addRenderableWidget));
    }

    protected void init() {
    }

    public <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public AbstractWidget getFocused() {
        return focused;
    }

    public void setFocused(AbstractWidget focused) {
        this.focused = focused;
    }

    public void mouseMoved(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    public boolean mouseClick(double x, double y, int button) {
        mouseMoved(x, y);
        return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(this, button)).isCanceled()
                || mouseClicked(x, y, button);
    }

    public boolean mouseClicked(double x, double y, int button) {
        for (AbstractWidget widget : children) {
            if (widget.mouseClicked(x, y, button)) {
                setFocused(widget);
                return true;
            }
        }
        return false;
    }

    public boolean keyPress(int keyCode, int scanCode) {
        return NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(this, keyCode, scanCode)).isCanceled()
                || focused != null && focused.keyPressed(keyCode, scanCode, 0);
    }

    public void render(GuiGraphics graphics) {
        children.forEach(widget -> widget.render(graphics));
    }
}
