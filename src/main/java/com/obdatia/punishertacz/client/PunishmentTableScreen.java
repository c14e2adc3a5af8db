/*
 * Runs the client-side crafting table screen: a header with a close button, three category tabs, a
 * scrollable recipe list, a rotatable 3D preview of the selected output, an ingredient checklist
 * and a craft button. Each frame, m_88315_ works out the layout from the screen size through
 * guiX/guiY/guiW/guiH and the band-size helpers, then draws each region. The mouse handlers repeat
 * the same arithmetic so that hit areas match what was drawn. Selection, scroll, preview angles,
 * the alert and the marquee are stored in fields that input changes and drawing reads. A craft
 * click sends the recipe id through TableNetworking, and the result comes back through
 * handleCraftFeedback as an alert.
 */
package com.obdatia.punishertacz.client;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.obdatia.punishertacz.network.TableNetworking;
import com.obdatia.punishertacz.table.PunishmentTableRecipes.IngredientDef;
import com.obdatia.punishertacz.table.PunishmentTableRecipes.RecipeDef;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import static com.obdatia.punishertacz.table.PunishmentTableRecipes.byCategory;
import static com.obdatia.punishertacz.table.PunishmentTableRecipes.byId;

/**
 * All state belongs to one open instance. The static handleCraftFeedback reaches it only while it
 * is the screen held in Minecraft's f_91080_.
 */
public final class PunishmentTableScreen extends Screen {
    private static final int OUTER = 0xFF101214;
    private static final int PANEL = 0xFF1A1D20;
    private static final int PANEL_ALT = 0xFF22262A;
    private static final int EDGE = 0xFF4B4F54;
    private static final int EDGE_DARK = 0xFF08090A;
    private static final int TEXT = 0xFFE9E9E9;
    private static final int MUTED = 0xFF9EA2A6;
    private static final int RED = 0xFFC7433D;
    private static final int RED_DARK = 0xFF5A1817;
    private static final int GREEN = 0xFF5CB66C;
    private static final int BLACK = 0xFF090A0B;

    /**
     * Tab index, always kept at 0, 1 or 2 by setCategory, which matches the three tabs that are
     * drawn.
     */
    private int category = 0;
    /**
     * Holds a recipe id from byId, not a position in the category list.
     */
    private int selectedRecipe = 0;
    /**
     * Index of the first list entry drawn in the top row. renderRecipeList and the scroll handler
     * clamp it to the list's real maxScroll.
     */
    private int listScroll = 0;
    private float previewYaw = 25.0F;
    private float previewPitch = 15.0F;
    private float previewZoom = 1.0F;
    private boolean previewDragging = false;
    /**
     * Auto-rotation waits until 700 ms have passed since this time, so a drag, zoom or reset
     * pauses the spin.
     */
    private long lastPreviewInteraction = 0L;
    /**
     * A value of zero means no frame has been timed yet, so the first frame's delta is 0.
     */
    private long lastRenderTime = 0L;
    /**
     * A value of -1 together with a null alertKey means no alert is showing. renderAlert puts both
     * back to that state when the fade ends.
     */
    private long alertStart = -1L;
    private String alertKey = null;
    /**
     * Id of the recipe whose name is scrolling. A value of -1 forces the next selected overflowing
     * name to restart its cycle from marqueeStart.
     */
    private int marqueeRecipeId = -1;
    private long marqueeStart = 0L;

    public PunishmentTableScreen() {
        super(Component.m_237113_("Punishment Table"));
    }

    @Override
    protected void m_7856_() {
        // Runs before the first frame, so a selectedRecipe left from an earlier category is
        // replaced with that category's first entry.
        ensureSelection();
    }

    /**
     * Keeps the current selection only when byId finds it and it belongs to the current category.
     * Otherwise it selects the first entry and resets the scroll. For an empty or missing list it
     * falls back to id 0 and scroll 0.
     */
    private void ensureSelection() {
        List<RecipeDef> list = byCategory(category);
        if (list == null || list.isEmpty()) {
            selectedRecipe = 0;
            listScroll = 0;
            return;
        }
        RecipeDef selected = byId(selectedRecipe);
        if (selected == null || selected.category != category) {
            selectedRecipe = list.get(0).id;
            listScroll = 0;
        }
        // Only limits the scroll to size - 1. renderRecipeList later applies the tighter limit
        // that depends on how many rows are visible.
        clampListScroll();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Rotation advances from wall-clock time rather than partialTick, so the spin speed does
        // not depend on the frame rate.
        updateAutoRotate(System.currentTimeMillis());
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xD408090A);

        // Layout example: with f_96543_ = 500 and f_96544_ = 300, guiW = 486 and guiH = 286. The
        // header is max(30, 28) = 30, the tabs max(23, 19) = 23 and the footer max(36, 35) = 36,
        // which leaves a body of 286 - 89 = 197. leftW = 131 and rightW = 140, so the centre
        // column is 215 wide.
        int x = guiX(), y = guiY(), w = guiW(), h = guiH();
        int headerH = headerH();
        int tabH = tabsH();
        int footH = bottomH();
        int bodyY = y + headerH + tabH;
        int bodyH = h - headerH - tabH - footH;
        int leftW = leftW();
        int rightW = rightW();
        int centerX = x + leftW;
        int centerW = w - leftW - rightW;
        int rightX = x + w - rightW;
        int bottomY = y + h - footH;

        drawMetalPanelClean(g, x, y, x + w, y + h, OUTER, EDGE);
        drawMetalPanelClean(g, x + 4, y + 4, x + w - 4, y + headerH - 2, PANEL_ALT, EDGE);

        Item emblemItem = item("punishment_gear:skull_emblem");
        // The emblem is drawn only if the registry resolves the id. item() returns null for an
        // unknown or malformed id, and then the emblem is skipped.
        if (emblemItem != null) g.m_280203_(new ItemStack(emblemItem), x + 10, y + headerH / 2 - 8);
        drawCentered(g, tr("gui.punishment_gear.table.title"), x + w / 2, y + headerH / 2 - 4, TEXT);
        // The close box lies 30 px in from the right edge and is centred vertically in the header.
        // m_6375_ tests the same rectangle.
        drawClose(g, mouseX, mouseY, x + w - 30, y + (headerH - 20) / 2, 22, 20);

        int tabStartX = x + 6;
        int tabW = 96;
        int tabGap = 4;
        // The three tabs are 96 wide with a 4 px gap, so tab i starts at x + 6 + 100·i. The hit
        // test in m_6375_ uses the same values.
        for (int i = 0; i < 3; i++) {
            int tx = tabStartX + i * (tabW + tabGap);
            boolean active = category == i;
            boolean hover = inside(mouseX, mouseY, tx, y + headerH, tabW, tabH - 3);
            // The active state takes priority over hover for both the fill and the border, so the
            // selected tab stays red under the cursor.
            drawMetalPanel(g, tx, y + headerH, tx + tabW, y + headerH + tabH - 3, active ? 0xFF3A2020 : hover ? 0xFF2B2E32 : PANEL_ALT, active ? RED : hover ? 0xFF686D73 : EDGE);
            drawCentered(g, tr(categoryKey(i)), tx + tabW / 2, y + headerH + 7, active ? 0xFFFFD4D0 : TEXT);
        }

        drawMetalPanel(g, x + 6, bodyY + 2, x + leftW - 2, bodyY + bodyH - 3, PANEL, EDGE_DARK);
        drawMetalPanel(g, centerX + 2, bodyY + 2, rightX - 3, bodyY + bodyH - 3, 0xFF171A1D, EDGE_DARK);
        drawMetalPanel(g, rightX + 1, bodyY + 2, x + w - 6, bodyY + bodyH - 3, PANEL, EDGE_DARK);

        renderRecipeList(g, mouseX, mouseY, x + 8, bodyY + 5, leftW - 14, bodyH - 11);
        RecipeDef selected = byId(selectedRecipe);
        // If the selection does not resolve, the centre and requirement panels are left empty, but
        // the footer is still drawn with craftable treated as 0.
        if (selected != null) {
            renderCenter(g, selected, mouseX, mouseY, centerX + 5, bodyY + 5, centerW - 10, bodyH - 11);
            renderRequirements(g, selected, rightX + 5, bodyY + 5, rightW - 11, bodyH - 11);
        }

        drawMetalPanel(g, x + 6, bottomY + 3, x + w - 6, y + h - 6, PANEL_ALT, EDGE_DARK);
        renderBottomControls(g, selected, mouseX, mouseY, x + 9, bottomY + 6, w - 18, footH - 12);
        // The superclass call comes last, so anything it draws appears on top of this custom
        // layout.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void renderRecipeList(GuiGraphics g, int mx, int my, int x, int y, int w, int h) {
        List<RecipeDef> list = byCategory(category);
        if (list == null) return;
        // Row height comes from the smaller of 6 and the list size. Example: h = 200 with 10
        // recipes gives 200/6 = 33, capped to 31. That gives 200/31 = 6 visible rows and maxScroll
        // = 4.
        int shownRows = Math.max(1, Math.min(6, list.size()));
        int rowH = Math.max(24, Math.min(31, h / shownRows));
        int visibleRows = Math.max(1, h / rowH);
        int maxScroll = Math.max(0, list.size() - visibleRows);
        // The scroll is clamped here during drawing, so a scroll value left from a longer list
        // cannot start past the end of this one.
        if (listScroll > maxScroll) listScroll = maxScroll;
        if (listScroll < 0) listScroll = 0;

        for (int row = 0; row < visibleRows; row++) {
            int index = row + listScroll;
            // A short last page stops early instead of drawing empty rows.
            if (index >= list.size()) break;
            RecipeDef recipe = list.get(index);
            int ry = y + row * rowH;
            boolean selected = recipe.id == selectedRecipe;
            boolean hover = inside(mx, my, x, ry, w - 5, rowH - 2);
            drawMetalPanel(g, x, ry, x + w - 5, ry + rowH - 2, selected ? 0xFF342020 : hover ? 0xFF282C30 : 0xFF1C1F22, selected ? RED : hover ? 0xFF60656A : 0xFF33373B);
            Item item = item(recipe.outputId);
            if (item != null) {
                g.m_280203_(new ItemStack(item), x + 5, ry + Math.max(2, (rowH - 16) / 2));
                Component displayName = new ItemStack(item).m_41786_();
                // Text starts 27 px in, after the 16 px icon, and gets w - 36 px. A name wider
                // than that scrolls only when its row is selected.
                drawRecipeName(g, displayName, x + 27, ry + Math.max(7, (rowH - 9) / 2), w - 36, selected ? TEXT : 0xFFD0D2D4, selected, recipe.id);
            } else {
                drawString(g, Component.m_237113_(recipe.label), x + 8, ry + 8, TEXT);
            }
        }

        // The scrollbar is drawn only when rows are hidden. The handle height is proportional:
        // 200·6/10 = 120. With scroll 2 of 4, the handle sits at y + (200 - 120)·2/4 = y + 40.
        if (list.size() > visibleRows) {
            int sbX = x + w - 3;
            g.m_280509_(sbX, y, sbX + 2, y + h, 0xFF111315);
            int handleH = Math.max(16, h * visibleRows / list.size());
            // The max(1, …) guards the division, although this branch only runs when maxScroll is
            // at least 1.
            int handleY = y + (h - handleH) * listScroll / Math.max(1, maxScroll);
            g.m_280509_(sbX, handleY, sbX + 2, handleY + handleH, RED);
        }
    }

    private void renderCenter(GuiGraphics g, RecipeDef recipe, int mx, int my, int x, int y, int w, int h) {
        Item item = item(recipe.outputId);
        // The preview stack carries outputCount. When the output item is not registered, stack
        // stays null, and both the title fallback and the skipped preview depend on that.
        ItemStack stack = item == null ? null : new ItemStack(item, recipe.outputCount);
        drawCentered(g, stack == null ? Component.m_237113_(recipe.label) : stack.m_41786_(), x + w / 2, y + 5, TEXT);
        // The description keys are built from the recipe id, so each recipe needs both a .1 and a
        // .2 translation entry.
        Component desc1 = tr("gui.punishment_gear.table.desc." + recipe.id + ".1");
        Component desc2 = tr("gui.punishment_gear.table.desc." + recipe.id + ".2");
        drawCentered(g, desc1, x + w / 2, y + 19, MUTED);
        drawCentered(g, desc2, x + w / 2, y + 30, MUTED);

        int previewTop = y + 44;
        int previewBottom = y + h - 22;
        // The preview box is at least 40×40 even on a cramped layout. The 3D model is drawn only
        // when both sides exceed 25.
        int previewH = Math.max(40, previewBottom - previewTop);
        int previewX = x + 4;
        int previewW = Math.max(40, w - 8);
        g.m_280509_(previewX, previewTop, previewX + previewW, previewTop + previewH, 0xFF121518);
        g.m_280637_(previewX, previewTop, previewW, previewH, 0xFF3A3F44);
        // A faint grid, with columns every 22 px and rows every 18 px, is drawn behind the model.
        // Its colour has a low alpha byte so it stays subtle.
        for (int gx = previewX + 8; gx < previewX + previewW - 5; gx += 22) g.m_280509_(gx, previewTop + 5, gx + 1, previewTop + previewH - 5, 0x263E444A);
        for (int gy = previewTop + 8; gy < previewTop + previewH - 5; gy += 18) g.m_280509_(previewX + 5, gy, previewX + previewW - 5, gy + 1, 0x263E444A);
        if (stack != null && previewW > 25 && previewH > 25) renderPreview3D(stack, previewX, previewTop, previewW, previewH);

        int rpW = 46, rpH = 17;
        // The reset button sits 6 px inside the preview's top-right corner. m_6375_ tests this
        // rectangle before the preview's drag area, because the button lies inside that area.
        int rpX = previewX + previewW - rpW - 6;
        int rpY = previewTop + 6;
        drawResetButton(g, rpX, rpY, rpW, rpH, inside(mx, my, rpX, rpY, rpW, rpH), tr("gui.punishment_gear.table.reset"));
        drawString(g, tr("gui.punishment_gear.table.drag"), previewX + 7, y + h - 16, MUTED);
        Component zoom = tr("gui.punishment_gear.table.zoom");
        drawString(g, zoom, previewX + previewW - f_96547_.m_92895_(zoom.getString()) - 7, y + h - 16, MUTED);
    }

    private void renderRequirements(GuiGraphics g, RecipeDef recipe, int x, int y, int w, int h) {
        drawCentered(g, tr("gui.punishment_gear.table.requirements"), x + w / 2, y + 5, TEXT);
        // The craftable box takes a quarter of the height, clamped to 56..78. Ingredient rows
        // share what is left after the 22 px title and a 25 px margin.
        int craftFooterH = Math.max(56, Math.min(78, h / 4));
        int rowY = y + 22;
        int available = Math.max(30, h - craftFooterH - 25);
        // Example: available = 150 with 4 ingredients gives 37 px rows. With 8 ingredients the
        // height is raised to 27, and rows that would overlap the footer are dropped by the break
        // below.
        int rowH = Math.max(27, Math.min(46, available / Math.max(1, recipe.ingredients.length)));
        for (int i = 0; i < recipe.ingredients.length; i++) {
            IngredientDef ing = recipe.ingredients[i];
            int ry = rowY + i * rowH;
            if (ry + rowH > y + h - craftFooterH - 2) break;
            Item item = item(ing.itemId);
            int have = countInventory(item);
            // Each row compares the inventory count with that single line's count.
            // computeCraftable sums repeated item ids, so a row can show OK while the total still
            // falls short.
            boolean enough = have >= ing.count;
            drawMetalPanel(g, x + 2, ry, x + w - 2, ry + rowH - 2, 0xFF1B1F22, enough ? 0xFF343A3E : 0xFF4C2726);
            if (item != null) {
                ItemStack itemStack = new ItemStack(item);
                g.m_280203_(itemStack, x + 6, ry + Math.max(2, (rowH - 16) / 2));
                drawClippedName(g, itemStack.m_41786_(), x + 28, ry + 6, Math.max(20, w - 88), TEXT);
            } else {
                drawString(g, Component.m_237113_(ing.itemId), x + 28, ry + 6, RED);
            }
            String line = have + " / " + ing.count;
            int lineW = f_96547_.m_92895_(line);
            g.m_280056_(f_96547_, line, x + w - lineW - 7, ry + 5, enough ? GREEN : RED, false);
            Component status = tr(enough ? "gui.punishment_gear.table.ok" : "gui.punishment_gear.table.missing");
            drawString(g, status, x + w - f_96547_.m_92895_(status.getString()) - 7, ry + Math.min(rowH - 11, 17), enough ? GREEN : RED);
        }
        int craftY = y + h - craftFooterH;
        int left = x + 2;
        int right = x + w - 2;
        int boxTop = craftY + 2;
        int boxBottom = y + h - 2;
        int centerX = left + (right - left) / 2;
        drawMetalPanel(g, left, boxTop, right, boxBottom, PANEL_ALT, EDGE);
        drawCentered(g, tr("gui.punishment_gear.table.craftable"), centerX, boxTop + 7, TEXT);
        int craftable = computeCraftable(recipe);
        // The number shown is in output items, not crafts. For example, 2 possible crafts of a
        // recipe yielding 4 shows "8".
        String countText = Integer.toString(craftable * Math.max(1, recipe.outputCount));
        int countY = boxTop + Math.max(24, (boxBottom - boxTop) / 2);
        drawCentered(g, Component.m_237113_(countText), centerX, countY, craftable > 0 ? GREEN : RED);
    }

    private void renderBottomControls(GuiGraphics g, RecipeDef recipe, int mx, int my, int x, int y, int w, int h) {
        int gap = 7;
        // The button is as wide as the right column minus 15, but never under 70. The notice area
        // takes the rest of the footer, minus a 7 px gap, with at least 50.
        int buttonW = Math.max(rightW() - 15, 70);
        int craftX = x + w - buttonW + 1;
        int craftAllX = x + w - buttonW;
        int noticeW = Math.max(50, craftX - x - gap);
        // A null recipe counts as 0 craftable, which greys out the craft button.
        int craftable = recipe == null ? 0 : computeCraftable(recipe);
        drawMetalPanel(g, x, y, x + noticeW, y + h, 0xFF202428, 0xFF3D4247);
        renderAlert(g, x, y, noticeW, h);
        boolean craftHover = inside(mx, my, craftX, y, buttonW, h);
        boolean craftAllHover = inside(mx, my, craftAllX, y, buttonW, h);
        drawButton(g, craftX, y, buttonW, h, craftHover, craftable > 0, true, tr("gui.punishment_gear.table.craft"));
        drawButtonNoop(g, craftAllX, y, buttonW, h, craftAllHover, craftable > 0, true, tr("gui.punishment_gear.table.craft_all"));
    }

    private void renderAlert(GuiGraphics g, int x, int y, int w, int h) {
        // Timeline: a 150 ms fade in, full strength until 1350 ms, then a 500 ms fade out.
        // Example: at 1600 ms alpha = 1 - 250/500 = 0.5, so a = 127. That byte is placed above
        // each 24-bit colour by shifting it left 24.
        if (alertKey == null || alertStart < 0L) return;
        long elapsed = System.currentTimeMillis() - alertStart;
        float alpha;
        if (elapsed < 150L) {
            alpha = elapsed / 150.0F;
        } else if (elapsed < 1350L) {
            alpha = 1.0F;
        } else if (elapsed < 1850L) {
            alpha = 1.0F - ((elapsed - 1350L) / 500.0F);
        } else {
            // When the fade ends, the alert state is cleared during drawing, so nothing more is
            // needed to dismiss it.
            alertKey = null;
            alertStart = -1L;
            return;
        }
        int a = Math.max(0, Math.min(255, (int) (alpha * 255.0F)));
        int bg = (a << 24) | 0x3B1110;
        int border = (a << 24) | 0xC7433D;
        int text = (a << 24) | 0xFF817A;
        g.m_280509_(x, y, x + w, y + h, bg);
        g.m_280637_(x, y, w, h, border);
        drawCentered(g, tr(alertKey), x + w / 2, y + Math.max(4, (h - 9) / 2), text);
    }

    private void drawClose(GuiGraphics g, int mx, int my, int x, int y, int w, int h) {
        boolean hover = inside(mx, my, x, y, w, h);
        drawMetalPanelClean(g, x, y, x + w, y + h, hover ? 0xFF442120 : PANEL, hover ? RED : EDGE);
        String label = "×";
        // The label is centred from its measured width. The y offset assumes 9 px tall text, and
        // the +1 nudges it lower.
        g.m_280056_(f_96547_, label, x + (w - f_96547_.m_92895_(label)) / 2, y + Math.max(0, (h - 9) / 2) + 1, hover ? 0xFFFFC9C6 : TEXT, false);
    }

    private void drawButton(GuiGraphics g, int x, int y, int w, int h, boolean hover, boolean enabled, boolean primary, Component label) {
        int fill, border, text;
        // A disabled button ignores hover entirely. A disabled primary button keeps a dark red
        // fill so it still looks like the main action.
        if (!enabled) {
            fill = primary ? 0xFF361514 : 0xFF292C2F;
            border = 0xFF42464A;
            text = 0xFF777B7E;
        } else if (primary) {
            fill = hover ? 0xFF7A2522 : 0xFF5B1B19;
            border = hover ? 0xFFFF6E67 : RED;
            text = 0xFFFFE4E2;
        } else {
            fill = hover ? 0xFF3A3E42 : 0xFF2B2F33;
            border = hover ? RED : 0xFF60656A;
            text = TEXT;
        }
        drawMetalPanel(g, x, y, x + w, y + h, fill, border);
        drawCentered(g, label, x + w / 2, y + Math.max(4, (h - 9) / 2), text);
    }

    private void drawResetButton(GuiGraphics g, int x, int y, int w, int h, boolean hover, Component label) {
        drawButton(g, x, y, w, h, hover, true, false, label);
        int rivet = 0xFF666A6E;
        // Rivets are 2×2 squares, 3 px in from each corner. They are added after the button so
        // they sit on top of it.
        g.m_280509_(x + 3, y + 3, x + 5, y + 5, rivet);
        g.m_280509_(x + w - 5, y + 3, x + w - 3, y + 5, rivet);
        g.m_280509_(x + 3, y + h - 5, x + 5, y + h - 3, rivet);
        g.m_280509_(x + w - 5, y + h - 5, x + w - 3, y + h - 3, rivet);
    }

    private void drawMetalPanelClean(GuiGraphics g, int left, int top, int right, int bottom, int fill, int border) {
        // Empty or inverted rectangles draw nothing, so a layout squeezed below zero width is
        // skipped silently.
        if (right <= left || bottom <= top) return;
        g.m_280509_(left, top, right, bottom, fill);
        g.m_280637_(left, top, right - left, bottom - top, border);
        // Small panels, 20 px wide or less or 12 px tall or less, skip the stripes. Stripes start
        // 9 px down and repeat every 23 px. Each one's left end shifts by (yy - top) % 11, which
        // staggers them.
        if (right - left <= 20 || bottom - top <= 12) return;
        int line = 0x183F454A;
        for (int yy = top + 9; yy < bottom - 3; yy += 23) g.m_280509_(left + 4 + ((yy - top) % 11), yy, right - 5, yy + 1, line);
    }

    /**
     * Same as drawMetalPanelClean, but adds corner rivets. The bottom two use a darker colour than
     * the top two.
     */
    private void drawMetalPanel(GuiGraphics g, int left, int top, int right, int bottom, int fill, int border) {
        if (right <= left || bottom <= top) return;
        g.m_280509_(left, top, right, bottom, fill);
        g.m_280637_(left, top, right - left, bottom - top, border);
        if (right - left <= 20 || bottom - top <= 12) return;
        int line = 0x183F454A;
        for (int yy = top + 9; yy < bottom - 3; yy += 23) g.m_280509_(left + 4 + ((yy - top) % 11), yy, right - 5, yy + 1, line);
        int rivet = 0xFF666A6E;
        g.m_280509_(left + 3, top + 3, left + 5, top + 5, rivet);
        g.m_280509_(right - 5, top + 3, right - 3, top + 5, rivet);
        g.m_280509_(left + 3, bottom - 5, left + 5, bottom - 3, 0xFF3A3D40);
        g.m_280509_(right - 5, bottom - 5, right - 3, bottom - 3, 0xFF3A3D40);
    }

    private void drawCentered(GuiGraphics g, Component text, int cx, int y, int color) {
        String s = text.getString();
        int w = f_96547_.m_92895_(s);
        // Halving the width with integer division can leave odd-width text 1 px left of true
        // centre.
        g.m_280614_(f_96547_, text, cx - w / 2, y, color, false);
    }

    private void drawString(GuiGraphics g, Component text, int x, int y, int color) {
        g.m_280614_(f_96547_, text, x, y, color, false);
    }

    private void drawClippedName(GuiGraphics g, Component text, int x, int y, int maxW, int color) {
        String s = text.getString();
        if (f_96547_.m_92895_(s) <= maxW) {
            g.m_280614_(f_96547_, text, x, y, color, false);
            return;
        }
        String suffix = "…";
        // Drops one character at a time until the text plus "…" fits or one character remains. A
        // very narrow maxW can therefore still overflow with that single character.
        while (s.length() > 1 && f_96547_.m_92895_(s + suffix) > maxW) {
            s = s.substring(0, s.length() - 1);
        }
        g.m_280056_(f_96547_, s + suffix, x, y, color, false);
    }

    private void drawRecipeName(GuiGraphics g, Component text, int x, int y, int maxW, int color, boolean selected, int recipeId) {
        String s = text.getString();
        int width = f_96547_.m_92895_(s);
        if (width <= maxW) {
            g.m_280614_(f_96547_, text, x, y, color, false);
            return;
        }
        if (!selected) {
            drawClippedName(g, text, x, y, maxW, color);
            return;
        }
        // The timer restarts only when a different recipe starts scrolling, so redrawing the same
        // row keeps its place in the cycle.
        if (marqueeRecipeId != recipeId) {
            marqueeRecipeId = recipeId;
            marqueeStart = System.currentTimeMillis();
        }
        int overflow = Math.max(1, width - maxW);
        long pauseMs = 800L;
        // The scroll speed is 28 px per second. Example: 14 px of overflow gives a 500 ms slide
        // and a cycle of 800 + 500 + 800 + 500 = 2600 ms. At phase 1050 the offset is 14·250/500 =
        // 7 px, and it slides back during the final 500 ms.
        long slideMs = Math.max(1L, (long) Math.ceil(overflow * 1000.0 / 28.0F));
        long cycle = pauseMs + slideMs + pauseMs + slideMs;
        long phase = Math.max(0L, System.currentTimeMillis() - marqueeStart) % cycle;
        float offset;
        if (phase < pauseMs) offset = 0.0F;
        else if (phase < pauseMs + slideMs) offset = overflow * (phase - pauseMs) / (float) slideMs;
        else if (phase < pauseMs + slideMs + pauseMs) offset = overflow;
        else offset = overflow * (1.0F - (phase - pauseMs - slideMs - pauseMs) / (float) slideMs);
        drawMarqueeText(g, s, x, y, maxW, color, offset);
    }

    private void drawMarqueeText(GuiGraphics g, String s, int x, int y, int maxW, int color, float offset) {
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();
        double scale = window.m_85449_();
        // The clip box uses x, the row's bottom edge (y + 10) and a height of 10 GUI units, each
        // scaled by window.m_85449_(). Width and height are at least 1, so a zero-size box is
        // never requested.
        RenderSystem.enableScissor((int)(x * scale), (int)(window.m_85442_() - (y + 10) * scale), Math.max(1, (int)(maxW * scale)), Math.max(1, (int)(10 * scale)));
        try {
            g.m_280056_(f_96547_, s, x - Math.round(offset), y, color, false);
        } finally {
            RenderSystem.disableScissor();
        }
    }

    /**
     * Calling this on any selection or tab change makes the next overflowing selected name start
     * its pause from zero.
     */
    private void resetMarquee() {
        marqueeRecipeId = -1;
        marqueeStart = 0L;
    }

    private void renderPreview3D(ItemStack stack, int rx, int ry, int rw, int rh) {
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();
        double scale = window.m_85449_();
        // The model is clipped to the preview box using the same scaling as drawMarqueeText, so a
        // zoomed or rotated item cannot paint over nearby panels.
        RenderSystem.enableScissor((int)(rx * scale), (int)(window.m_85442_() - (ry + rh) * scale), Math.max(1, (int)(rw * scale)), Math.max(1, (int)(rh * scale)));
        try {
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1, 1, 1, 1);
            PoseStack mv = RenderSystem.getModelViewStack();
            mv.m_85836_();
            // The model is centred horizontally, placed 57% of the way down the box and pushed
            // forward by 200 in depth. The second scale call flips the y axis.
            mv.m_252880_(rx + rw / 2.0F, ry + rh * 0.57F, 200.0F);
            mv.m_85841_(1.0F, -1.0F, 1.0F);
            // Example: a 200×150 box gives max(28, 150·0.46 = 69) = 69. At zoom 1.2 that becomes
            // 82.8. Pitch is applied about Axis.f_252529_ before yaw about Axis.f_252436_.
            float size = Math.max(28.0F, Math.min(rw, rh) * 0.46F) * previewZoom;
            mv.m_85841_(size, size, size);
            mv.m_252781_(Axis.f_252529_.m_252977_(previewPitch));
            mv.m_252781_(Axis.f_252436_.m_252977_(previewYaw));
            // Both model-view changes are followed by applyModelViewMatrix, so the render system
            // uses the changed matrix while drawing. After the second call, the state after
            // mv.m_85849_ is back in effect for the rest of the GUI.
            RenderSystem.applyModelViewMatrix();

            PoseStack pose = new PoseStack();
            MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
            Lighting.m_84930_();
            mc.m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, 0x00F000F0, OverlayTexture.f_118083_, pose, buffer, mc.f_91073_, 0);
            // The buffer is flushed before the lighting and matrix are changed back, so the item
            // is drawn with the preview transforms.
            buffer.m_109911_();
            RenderSystem.enableDepthTest();
            Lighting.m_84931_();
            mv.m_85849_();
            RenderSystem.applyModelViewMatrix();
        } finally {
            RenderSystem.disableScissor();
        }
    }

    private void updateAutoRotate(long now) {
        if (lastRenderTime == 0L) lastRenderTime = now;
        // Delta is clamped to 0..100 ms, so after a stall or a clock jump the model turns at most
        // 1.8°. The rate is 0.018° per ms, which is 18° per second.
        long delta = Math.max(0L, Math.min(100L, now - lastRenderTime));
        lastRenderTime = now;
        if (!previewDragging && now - lastPreviewInteraction > 700L) previewYaw = wrapDegrees(previewYaw + delta * 0.018F);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (button == 0) {
            int x = guiX(), y = guiY(), w = guiW(), h = guiH();
            int headerH = headerH();
            int tabH = tabsH();
            int footH = bottomH();
            int bodyY = y + headerH + tabH;
            int bodyH = h - headerH - tabH - footH;
            int leftW = leftW();
            int rightW = rightW();
            int centerX = x + leftW;
            int centerW = w - leftW - rightW;
            int bottomY = y + h - footH;

            // Hit areas are tested in priority order: close, tabs, list rows, reset, preview drag,
            // then craft. The first match consumes the click.
            if (inside(mx, my, x + w - 30, y + (headerH - 20) / 2, 22, 20)) { m_7379_(); return true; }
            int tabStartX = x + 6, tabW = 96, tabGap = 4;
            for (int i = 0; i < 3; i++) {
                int tx = tabStartX + i * (tabW + tabGap);
                if (inside(mx, my, tx, y + headerH, tabW, tabH - 3)) { setCategory(i); return true; }
            }

            int listX = x + 8, listY = bodyY + 5, listW = leftW - 14, listH = bodyH - 11;
            List<RecipeDef> list = byCategory(category);
            if (list != null && inside(mx, my, listX, listY, listW, listH)) {
                int shownRows = Math.max(1, Math.min(6, list.size()));
                int rowH = Math.max(24, Math.min(31, listH / shownRows));
                // Uses the same row height and row count as the list drawing, so the clicked row
                // maps to the drawn row.
                int row = (int) ((my - listY) / rowH);
                int idx = row + listScroll;
                // A row is accepted only if it falls within the drawn row count and maps to an
                // existing entry. Clicks in the leftover space below the last row fall through to
                // later checks.
                if (row < Math.max(1, listH / rowH) && idx >= 0 && idx < list.size()) { selectedRecipe = list.get(idx).id; resetMarquee(); resetPreview(); return true; }
            }

            // These values follow renderCenter's arithmetic exactly. Its x = centerX + 5 plus 4
            // gives centerX + 9, its width (centerW - 10) - 8 gives centerW - 18, and its height
            // subtracts the 44 px title block and the 22 px hint line.
            int previewX = centerX + 9;
            int previewY = bodyY + 5 + 44;
            int previewW = Math.max(40, centerW - 18);
            int previewH = Math.max(40, bodyH - 11 - 44 - 22);
            int rpW = 46;
            // The reset button is checked before the drag area because it lies inside the preview
            // box.
            if (inside(mx, my, previewX + previewW - rpW - 6, previewY + 6, rpW, 17)) { resetPreview(); return true; }
            if (inside(mx, my, previewX, previewY, previewW, previewH)) { previewDragging = true; lastPreviewInteraction = System.currentTimeMillis(); return true; }

            RecipeDef selected = byId(selectedRecipe);
            int bx = x + 9;
            int by = bottomY + 6;
            int bw = w - 18;
            int bh = footH - 12;
            int buttonW = Math.max(rightW() - 15, 70);
            int craftX = bx + bw - buttonW + 1;
            int craftAllX = bx + bw - buttonW;
            int craftable = selected == null ? 0 : computeCraftable(selected);
            if (inside(mx, my, craftX, by, buttonW, bh)) {
                // With nothing craftable, no request is sent and an alert is shown instead.
                // Otherwise the id goes to the server, and the outcome arrives later through
                // handleCraftFeedback.
                if (craftable <= 0) showAlert("gui.punishment_gear.table.error.materials");
                else TableNetworking.sendCraft(selectedRecipe);
                return true;
            }
            // The craft-all button has a zero-width hit area, so it never reacts to clicks.
            if (inside(mx, my, craftAllX, by, 0, bh)) {
                if (craftable <= 0) showAlert("gui.punishment_gear.table.error.materials");
                else TableNetworking.sendCraft(selectedRecipe);
                return true;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        // Releasing button 0 ends a drag and restarts the 700 ms idle delay before auto-rotation
        // resumes.
        if (button == 0 && previewDragging) {
            previewDragging = false;
            lastPreviewInteraction = System.currentTimeMillis();
            return true;
        }
        return super.m_6348_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (button == 0 && previewDragging) {
            // Horizontal drag turns yaw at 0.85° per pixel and wraps it. Vertical drag tilts pitch
            // at 0.6° per pixel, clamped to ±50° so the model cannot flip over.
            previewYaw = wrapDegrees(previewYaw + (float) dx * 0.85F);
            previewPitch = clamp(previewPitch + (float) dy * 0.60F, -50.0F, 50.0F);
            lastPreviewInteraction = System.currentTimeMillis();
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int x = guiX(), y = guiY(), h = guiH(), headerH = headerH(), tabH = tabsH(), footH = bottomH();
        int bodyY = y + headerH + tabH;
        int bodyH = h - headerH - tabH - footH;
        int leftW = leftW(), rightW = rightW();
        int centerX = x + leftW;
        int centerW = guiW() - leftW - rightW;
        int previewX = centerX + 9;
        int previewY = bodyY + 5 + 44;
        int previewW = Math.max(40, centerW - 18);
        int previewH = Math.max(40, bodyH - 11 - 44 - 22);
        if (inside(mx, my, previewX, previewY, previewW, previewH)) {
            // Each scroll unit changes zoom by 0.08, clamped to 0.55..1.65. From 1.0, eight
            // notches up reach 1.64, and a ninth is capped at 1.65.
            previewZoom = clamp(previewZoom + (float) delta * 0.08F, 0.55F, 1.65F);
            lastPreviewInteraction = System.currentTimeMillis();
            return true;
        }
        int listX = x + 8, listY = bodyY + 5, listW = leftW - 14, listH = bodyH - 11;
        if (inside(mx, my, listX, listY, listW, listH)) {
            List<RecipeDef> list = byCategory(category);
            if (list != null) {
                int rowH = Math.max(24, Math.min(31, listH / Math.max(1, Math.min(6, list.size()))));
                int visibleRows = Math.max(1, listH / rowH);
                int maxScroll = Math.max(0, list.size() - visibleRows);
                // Only the sign of delta matters, so the list moves exactly one row per scroll
                // event whatever the magnitude. Scrolling up lowers the first-row index.
                if (delta > 0) listScroll--; else if (delta < 0) listScroll++;
                // The limit matches renderRecipeList's maxScroll, so the wheel can never scroll
                // past the last full page.
                listScroll = Math.max(0, Math.min(maxScroll, listScroll));
                return true;
            }
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Results that arrive after the screen has been closed or replaced are dropped, because the
     * check on mc.f_91080_ fails.
     */
    public static void handleCraftFeedback(int result) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ instanceof PunishmentTableScreen screen) {
            screen.onCraftFeedback(result);
        }
    }

    private void onCraftFeedback(int result) {
        // A positive result clears any alert immediately. Zero means missing materials, and any
        // negative value shows the generic error.
        if (result > 0) {
            alertKey = null;
            alertStart = -1L;
        } else if (result == 0) {
            showAlert("gui.punishment_gear.table.error.materials");
        } else {
            showAlert("gui.punishment_gear.table.error.generic");
        }
    }

    private void showAlert(String key) {
        // Showing a new alert restarts the fade timeline even if one is already visible.
        alertKey = key;
        alertStart = System.currentTimeMillis();
    }

    private void setCategory(int next) {
        // The index is clamped to the three tabs, and the first recipe of that category is
        // selected. An empty category falls back to id 0.
        category = Math.max(0, Math.min(2, next));
        List<RecipeDef> list = byCategory(category);
        selectedRecipe = list == null || list.isEmpty() ? 0 : list.get(0).id;
        listScroll = 0;
        resetMarquee();
        resetPreview();
    }

    private void resetPreview() {
        previewYaw = 25.0F;
        previewPitch = 15.0F;
        previewZoom = 1.0F;
        // Resetting also cancels a drag in progress and restarts the idle delay, so the model does
        // not start spinning right away.
        previewDragging = false;
        lastPreviewInteraction = System.currentTimeMillis();
    }

    private int computeCraftable(RecipeDef recipe) {
        if (recipe == null) return 0;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return 0;
        // When player.m_7500_() is true, one craft is always reported, whatever the inventory
        // holds.
        if (player.m_7500_()) return 1;
        int craftable = Integer.MAX_VALUE;
        for (int i = 0; i < recipe.ingredients.length; i++) {
            String itemId = recipe.ingredients[i].itemId;
            boolean seen = false;
            // An item id repeated across ingredient lines is handled only at its first line, where
            // the counts of all its lines are summed. Example: A×2, B×1, A×3 needs 5 of A. With 12
            // A and 4 B, this gives min(12/5, 4/1) = 2.
            for (int j = 0; j < i; j++) {
                if (itemId.equals(recipe.ingredients[j].itemId)) { seen = true; break; }
            }
            if (seen) continue;
            int needed = 0;
            for (int j = 0; j < recipe.ingredients.length; j++) {
                if (itemId.equals(recipe.ingredients[j].itemId)) needed += recipe.ingredients[j].count;
            }
            Item item = item(itemId);
            // An unregistered ingredient, or a total count of zero or less, makes the whole recipe
            // uncraftable.
            if (item == null || needed <= 0) return 0;
            craftable = Math.min(craftable, countInventory(item) / needed);
        }
        // A recipe with no ingredients never lowers the starting value, so it reports 0 rather
        // than Integer.MAX_VALUE.
        return craftable == Integer.MAX_VALUE ? 0 : Math.max(0, craftable);
    }

    private int countInventory(Item item) {
        if (item == null) return 0;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return 0;
        Inventory inv = player.m_150109_();
        if (inv == null || inv.f_35974_ == null) return 0;
        int sum = 0;
        for (ItemStack stack : inv.f_35974_) {
            // Only stacks in inv.f_35974_ are counted, matched by exact Item identity. Item stacks
            // stored elsewhere in the Inventory are not included.
            if (stack != null && !stack.m_41619_() && stack.m_41720_() == item) sum += stack.m_41613_();
        }
        return sum;
    }

    private boolean creativePlayer() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Returns false when there is no local player.
        return player != null && player.m_7500_();
    }

    private void clampListScroll() {
        List<RecipeDef> list = byCategory(category);
        if (list == null) { listScroll = 0; return; }
        // An empty list gives max(0, -1) = 0, so the scroll never goes negative.
        listScroll = Math.max(0, Math.min(listScroll, Math.max(0, list.size() - 1)));
    }

    private static Item item(String id) {
        try {
            // Any exception, such as from an id the ResourceLocation constructor rejects, yields
            // null. Callers treat null as an unknown item.
            return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        } catch (Throwable ignored) {
            return null;
        }
    }

    private Component tr(String key) { return Component.m_237115_(key); }
    private static String categoryKey(int index) {
        // Any index other than 0 or 1 maps to the third label, so out-of-range values still
        // produce text.
        return index == 0 ? "gui.punishment_gear.table.materials" : index == 1 ? "gui.punishment_gear.table.equipment" : "gui.punishment_gear.table.plates";
    }

    /**
     * Leaves a 7 px margin on each side, but never goes below 360 wide. On a smaller screen the
     * panel overflows the edges, and guiX becomes negative.
     */
    private int guiW() { return Math.max(360, Math.min(780, f_96543_ - 14)); }
    private int guiH() { return Math.max(220, Math.min(440, f_96544_ - 14)); }
    private int guiX() { return (f_96543_ - guiW()) / 2; }
    private int guiY() { return (f_96544_ - guiH()) / 2; }
    private int headerH() { return Math.max(30, Math.min(38, guiH() / 10)); }
    private int tabsH() { return Math.max(23, Math.min(29, guiH() / 15)); }
    private int bottomH() { return Math.max(36, Math.min(54, guiH() / 8)); }
    /**
     * The side columns take 27% and 29% of the GUI width, each clamped to a fixed range. Example:
     * guiW 486 gives 131 and 140, using integer division.
     */
    private int leftW() { return Math.max(112, Math.min(205, guiW() * 27 / 100)); }
    private int rightW() { return Math.max(118, Math.min(218, guiW() * 29 / 100)); }
    /**
     * The range is half-open, so a point on the right or bottom edge is outside.
     */
    private static boolean inside(double mx, double my, int x, int y, int w, int h) { return mx >= x && my >= y && mx < x + w && my < y + h; }
    private static float clamp(float v, float min, float max) { return v < min ? min : v > max ? max : v; }
    /**
     * Java's % keeps the sign of the dividend, so -30 % 360 is -30. Adding 360 gives 330, which
     * keeps the result in [0, 360).
     */
    private static float wrapDegrees(float v) { float r = v % 360F; return r < 0F ? r + 360F : r; }

    // The craft-all button is currently not drawn.
    private void drawButtonNoop(GuiGraphics g, int x, int y, int w, int h, boolean hover, boolean enabled, boolean primary, Component label) {}
}
