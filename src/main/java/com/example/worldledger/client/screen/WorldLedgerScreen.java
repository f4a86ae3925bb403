/*
 * Shows a book-style ledger of the entries in WorldLedgerClientMod.clientMemories, with a
 * filtered, paged list on the left and the details of one selected entry on the right. The
 * category tab and the search text decide what updateFilter copies into filteredMemories.
 * refreshRowButtons then maps pageIndex onto five fixed row buttons, so every change to the
 * filter, search, page or list calls updateFilter first and refreshRowButtons second. The render
 * method draws the panel, the highlight and the details from this same state. Delete sends a
 * DeleteMemoryPayload and also removes the entry from the local list at once.
 */
package com.example.worldledger.client.screen;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.memory.MemoryType;
import com.example.worldledger.network.DeleteMemoryPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WorldLedgerScreen extends class_437 {
    private static final int WIDTH = 340;
    private static final int HEIGHT = 230;
    /**
     * Page p lists indices p*5 through p*5+4 of filteredMemories. The row loop, both paging checks
     * and the highlight all use this constant, while the row height of 26 and the list top of 48
     * are repeated as literals in the render method.
     */
    private static final int ROWS_PER_PAGE = 5;

    private class_342 searchBox;
    private MemoryType activeFilter = MemoryType.ALL;
    private int pageIndex = 0;
    /**
     * May still point at an entry that the current filter hides, because updateFilter only
     * replaces it when it is null. In that case the details still show it, but no row is
     * highlighted.
     */
    private MemoryEntry selectedMemory = null;
    private List<MemoryEntry> filteredMemories = new ArrayList<>();
    private final List<class_4185> rowButtons = new ArrayList<>();

    /**
     * Cache key for cachedWrappedNotes, compared by reference, so only a different selected object
     * triggers a rewrap.
     */
    private MemoryEntry lastWrappedMemory = null;
    private List<String> cachedWrappedNotes = List.of();

    public WorldLedgerScreen() {
        super(class_2561.method_43470("World Ledger"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel with integer division; for example a width of 427 gives (427-340)/2 =
        // 43. A window narrower than the panel gives a negative left.
        int left = (this.field_22789 - WIDTH) / 2;
        int top = (this.field_22790 - HEIGHT) / 2;

        // Search box
        this.searchBox = new class_342(this.field_22793, left + 8, top + 28, 130, 16, class_2561.method_43470("Search..."));
        // Any search change can shrink the list, so the page goes back to 0 before the rows are
        // rebuilt; a later page might otherwise show nothing.
        this.searchBox.method_1863(text -> {
            this.pageIndex = 0;
            updateFilter();
            refreshRowButtons();
        });
        this.method_37063(this.searchBox);

        // Category filter tabs
        int ty = top + 28;
        int tx = left + 144;
        // These x offsets and widths are repeated in the two switches in the render method that
        // place the gold underline, so a tab moved here must be moved there too.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("All"), b -> setFilter(MemoryType.ALL)).method_46434(tx, ty, 28, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Places"), b -> setFilter(MemoryType.PLACES)).method_46434(tx + 30, ty, 38, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Storage"), b -> setFilter(MemoryType.STORAGE)).method_46434(tx + 70, ty, 42, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Deaths"), b -> setFilter(MemoryType.DEATHS)).method_46434(tx + 114, ty, 38, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Mobs"), b -> setFilter(MemoryType.ENTITIES)).method_46434(tx + 154, ty, 32, 16).method_46431());

        // Row selection buttons
        this.rowButtons.clear();
        int listX = left + 8;
        int listY = top + 48;
        int rowH = 26;
        // The rowButtons list is cleared just above, so running this setup again does not grow it
        // past five. Each lambda keeps its slot and reads pageIndex when clicked, so one button
        // serves every page; for example, page 2, slot 3 selects index 13.
        for (int i = 0; i < ROWS_PER_PAGE; i++) {
            final int slot = i;
            class_4185 btn = this.method_37063(class_4185.method_46430(class_2561.method_43473(), b -> {
                int targetIdx = this.pageIndex * ROWS_PER_PAGE + slot;
                // Guards clicks on a row with no entry behind it on a short last page.
                if (targetIdx < this.filteredMemories.size()) {
                    this.selectedMemory = this.filteredMemories.get(targetIdx);
                }
            }).method_46434(listX, listY + i * rowH, 148, 24).method_46431());
            this.rowButtons.add(btn);
        }

        // Paging controls
        this.method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> {
            if (this.pageIndex > 0) {
                this.pageIndex--;
                refreshRowButtons();
            }
        }).method_46434(listX + 130, listY + ROWS_PER_PAGE * rowH + 4, 20, 16).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> {
            // Moves forward only if the next page starts inside the list. With 10 entries on page
            // 1, (1+1)*5 = 10 is not below 10, so nothing happens; an 11th entry opens page 2.
            if ((this.pageIndex + 1) * ROWS_PER_PAGE < this.filteredMemories.size()) {
                this.pageIndex++;
                refreshRowButtons();
            }
        }).method_46434(listX + 106, listY + ROWS_PER_PAGE * rowH + 4, 20, 16).method_46431());

        // Copy teleport command button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Copy /tp"), b -> {
            if (this.selectedMemory != null) {
                // Uses the recorded dimension in an execute-in command, so the teleport targets
                // that world even when the player is elsewhere. The coordinates are joined as they
                // are stored.
                String cmd = "/execute in " + this.selectedMemory.dimension + " run tp @s " + this.selectedMemory.x + " " + this.selectedMemory.y + " " + this.selectedMemory.z;
                class_310.method_1551().field_1774.method_1455(cmd);
                // The player may be absent, so the confirmation message is skipped rather than
                // dereferencing null.
                if (class_310.method_1551().field_1724 != null) {
                    class_310.method_1551().field_1724.method_7353(class_2561.method_43470("§aCopied teleport command to clipboard!"), true);
                }
            }
        }).method_46434(left + 172, top + HEIGHT - 24, 66, 18).method_46431());

        // Delete selected memory button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), b -> {
            if (this.selectedMemory != null) {
                // The server is told by id, and the local copy is changed right away without
                // waiting for a reply.
                ClientPlayNetworking.send(new DeleteMemoryPayload(this.selectedMemory.id));
                WorldLedgerClientMod.clientMemories.remove(this.selectedMemory);
                // Cleared before updateFilter so that updateFilter selects the first remaining
                // filtered entry, if one exists.
                this.selectedMemory = null;
                updateFilter();
                // Deleting the only entry on the last page steps back to the page before it.
                if (this.pageIndex > 0 && this.pageIndex * ROWS_PER_PAGE >= this.filteredMemories.size()) {
                    // For example, 6 entries on page 1; deleting the sixth leaves 5, and 1*5 >= 5
                    // moves back to page 0.
                    this.pageIndex--;
                }
                refreshRowButtons();
            }
        }).method_46434(left + 242, top + HEIGHT - 24, 46, 18).method_46431());

        // Close button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> this.method_25419())
                .method_46434(left + WIDTH - 48, top + HEIGHT - 24, 40, 18).method_46431());

        // Runs only after all five row buttons exist, because refreshRowButtons reads
        // rowButtons.get(0) through get(4).
        updateFilter();
        refreshRowButtons();
    }

    private void setFilter(MemoryType type) {
        this.activeFilter = type;
        // The old page may lie beyond the end of the new category's list, so it starts again at
        // page 0.
        this.pageIndex = 0;
        updateFilter();
        refreshRowButtons();
    }

    private void updateFilter() {
        // searchBox is null before the setup method runs, which counts as an empty query.
        // Lowercasing and trimming make the match ignore case and surrounding spaces.
        String query = this.searchBox != null ? this.searchBox.method_1882().toLowerCase().trim() : "";
        this.filteredMemories = new ArrayList<>();
        for (MemoryEntry m : WorldLedgerClientMod.clientMemories) {
            if (this.activeFilter != MemoryType.ALL && m.type != this.activeFilter) {
                continue;
            }
            if (!query.isEmpty()) {
                // A case-insensitive substring test over title, subtitle, notes and dimension.
                // Title is read without a null check, unlike the other three fields.
                boolean match = m.title.toLowerCase().contains(query) ||
                        (m.subtitle != null && m.subtitle.toLowerCase().contains(query)) ||
                        (m.notes != null && m.notes.toLowerCase().contains(query)) ||
                        (m.dimension != null && m.dimension.toLowerCase().contains(query));
                if (!match) continue;
            }
            this.filteredMemories.add(m);
        }

        // If nothing is selected but we have entries, auto-select first entry
        if (this.selectedMemory == null && !this.filteredMemories.isEmpty()) {
            this.selectedMemory = this.filteredMemories.get(0);
        }
    }

    /**
     * Filled rows get the type's colour code before the title. Rows past the end get empty text
     * and both flags set to false.
     */
    private void refreshRowButtons() {
        for (int i = 0; i < ROWS_PER_PAGE; i++) {
            class_4185 btn = this.rowButtons.get(i);
            int targetIdx = this.pageIndex * ROWS_PER_PAGE + i;
            if (targetIdx < this.filteredMemories.size()) {
                MemoryEntry m = this.filteredMemories.get(targetIdx);
                String title = m.type.getColorCode() + m.title;
                // Titles wider than 130 are cut to 120 and end with "..", which keeps the label
                // inside the 148-wide button.
                if (this.field_22793.method_1727(title) > 130) {
                    title = this.field_22793.method_27523(title, 120) + "..";
                }
                btn.method_25355(class_2561.method_43470(title));
                btn.field_22764 = true;
                btn.field_22763 = true;
            } else {
                btn.method_25355(class_2561.method_43473());
                btn.field_22764 = false;
                btn.field_22763 = false;
            }
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        int left = (this.field_22789 - WIDTH) / 2;
        int top = (this.field_22790 - HEIGHT) / 2;

        // 1. Outer binding rim
        int bindingOuterColor = 0xFF141C2B;
        // The fills are drawn in order and each one covers the one before it. Each inset of 2
        // shows a two-pixel ring of the colour beneath it.
        guiGraphics.method_25294(left, top, left + WIDTH, top + HEIGHT, bindingOuterColor);

        // 2. Inner border and parchment layers
        int parchmentBorderColor = 0xFF243048;
        guiGraphics.method_25294(left + 2, top + 2, left + WIDTH - 2, top + HEIGHT - 2, parchmentBorderColor);
        guiGraphics.method_25294(left + 4, top + 4, left + WIDTH - 4, top + HEIGHT - 4, 0xFFF5EFE1);
        guiGraphics.method_25294(left + 6, top + 6, left + WIDTH - 6, top + HEIGHT - 6, 0xFFECE3CE); // parchment

        // Book spine between list and detail pages
        int spineX = left + 158;
        guiGraphics.method_25294(spineX, top + 26, spineX + 2, top + HEIGHT - 28, 0xFFD8CCB2);

        // 3. Draw Ledger Header ribbon
        guiGraphics.method_25294(left + 6, top + 6, left + WIDTH - 6, top + 24, 0xFF16233B);
        guiGraphics.method_25294(left + 6, top + 23, left + WIDTH - 6, top + 24, 0xFFCCA23E); // gold thread
        guiGraphics.method_51433(this.field_22793, "§6✦ §eWORLD LEDGER §7— Field Cartographer's Journal §6✦", left + 10, top + 9, 0xFFFFFFFF, false);

        // 4. Draw Filter Tabs Underline bars
        int filterIndicatorX = switch (this.activeFilter) {
            case PLACES -> left + 144 + 30;
            case STORAGE -> left + 144 + 70;
            case DEATHS -> left + 144 + 114;
            case ENTITIES -> left + 144 + 154;
            default -> left + 144;
        };
        int filterIndicatorW = switch (this.activeFilter) {
            case PLACES -> 38;
            case STORAGE -> 42;
            case DEATHS -> 38;
            case ENTITIES -> 32;
            default -> 28;
        };
        guiGraphics.method_25294(filterIndicatorX, top + 44, filterIndicatorX + filterIndicatorW, top + 46, 0xFFCCA23E); // gold underline

        // 5. Draw Page navigation indicator
        int maxPages = Math.max(1, (int) Math.ceil((double) this.filteredMemories.size() / ROWS_PER_PAGE));
        guiGraphics.method_51433(this.field_22793, "§8Page " + (this.pageIndex + 1) + " of " + maxPages, left + 10, top + HEIGHT - 38, 0xFF5C5242, false);

        // 6. Highlight Selected List Item Box
        if (this.selectedMemory != null) {
            // indexOf gives -1 when the selection is filtered out, and the range test keeps the
            // highlight to entries on the current page.
            int selIdx = this.filteredMemories.indexOf(this.selectedMemory);
            if (selIdx >= 0 && selIdx >= this.pageIndex * ROWS_PER_PAGE && selIdx < (this.pageIndex + 1) * ROWS_PER_PAGE) {
                int rowSlot = selIdx - this.pageIndex * ROWS_PER_PAGE;
                int highlightY = top + 48 + rowSlot * 26;
                // Spans x 7 to 157 and one pixel above and below the 148-wide, 24-high row button
                // at x 8. The super call comes last in this method, so the button is drawn over it
                // and only a gold edge shows.
                guiGraphics.method_25294(left + 7, highlightY - 1, left + 157, highlightY + 25, 0xFFCCA23E); // gold highlight
            }
        }

        // 7. Right detail panel
        int detailX = left + 164;
        int detailY = top + 48;
        int detailW = 168;
        int detailH = 154;
        guiGraphics.method_25294(detailX, detailY, detailX + detailW, detailY + detailH, 0xFFFAF7F0); // paper background
        guiGraphics.method_25294(detailX + 1, detailY + 1, detailX + detailW - 1, detailY + detailH - 1, 0xFFFDFBF7); // inner paper
        // Border lines
        guiGraphics.method_25294(detailX, detailY, detailX + detailW, detailY + 1, 0xFFD8CCB4); // top
        guiGraphics.method_25294(detailX, detailY + detailH - 1, detailX + detailW, detailY + detailH, 0xFFD8CCB4); // bottom
        guiGraphics.method_25294(detailX, detailY, detailX + 1, detailY + detailH, 0xFFD8CCB4); // left
        guiGraphics.method_25294(detailX + detailW - 1, detailY, detailX + detailW, detailY + detailH, 0xFFD8CCB4); // right

        if (this.selectedMemory != null) {
            // Draw expedition title
            guiGraphics.method_51433(this.field_22793, this.selectedMemory.type.getColorCode() + "§l" + this.selectedMemory.title, detailX + 8, detailY + 8, 0xFF2C2216, false);
            guiGraphics.method_25294(detailX + 8, detailY + 20, detailX + detailW - 8, detailY + 21, 0xFFCCA23E); // gold divider line

            // Draw category and dimension
            guiGraphics.method_51433(this.field_22793, "§8Category: " + this.selectedMemory.type.getColorCode() + this.selectedMemory.type.getDisplayName(), detailX + 8, detailY + 26, 0xFF2C2216, false);
            guiGraphics.method_51433(this.field_22793, "§8Dimension: §1§l" + this.selectedMemory.getShortDimension(), detailX + 8, detailY + 38, 0xFF2C2216, false);
            
            // Format coordinates with neat colors
            String coords = "§4X: §0" + this.selectedMemory.x + "  §2Y: §0" + this.selectedMemory.y + "  §1Z: §0" + this.selectedMemory.z;
            guiGraphics.method_51433(this.field_22793, "§8Coords: " + coords, detailX + 8, detailY + 50, 0xFF2C2216, false);
            
            guiGraphics.method_51433(this.field_22793, "§8Recorded: §5" + this.selectedMemory.getFormattedAge(), detailX + 8, detailY + 62, 0xFF2C2216, false);

            // Notes rendering (wrapped lines are cached per selected memory)
            if (this.selectedMemory.subtitle != null && !this.selectedMemory.subtitle.isEmpty()) {
                guiGraphics.method_51433(this.field_22793, "§8Notes & Ledger Data:", detailX + 8, detailY + 76, 0xFF5C5242, false);
                
                // The text is wrapped only when the selection changes, not on every frame. An edit
                // to the same entry object's subtitle keeps the old wrapped lines.
                if (this.selectedMemory != this.lastWrappedMemory) {
                    this.lastWrappedMemory = this.selectedMemory;
                    // The "§0" code is added only to the start of the text, so it sits in the
                    // first word and counts toward that line's width. The usable width is 168-16 =
                    // 152.
                    this.cachedWrappedNotes = wrapLines("§0" + this.selectedMemory.subtitle, detailW - 16);
                }

                int wy = detailY + 88;
                for (String line : this.cachedWrappedNotes) {
                    guiGraphics.method_51433(this.field_22793, line, detailX + 8, wy, 0xFF000000, false);
                    wy += 11;
                    // Stops once the next line would pass detailY + 142. Lines are drawn at 88,
                    // 99, 110, 121 and 132; wy then reaches 143, so at most five lines show.
                    if (wy > detailY + detailH - 12) break;
                }
            }
        } else {
            guiGraphics.method_51433(this.field_22793, "§8Select a waypoint or record", detailX + 8, detailY + 12, 0xFF888888, false);
            guiGraphics.method_51433(this.field_22793, "§8to view expedition details.", detailX + 8, detailY + 24, 0xFF888888, false);
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Greedy wrap: each word joins the current line while the joined width stays within maxWidth,
     * otherwise it starts a new line. A single word wider than maxWidth stays whole on its own
     * line. Splitting on single spaces makes doubled spaces into empty words.
     */
    private List<String> wrapLines(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder current = new StringBuilder();
        for (String w : words) {
            if (current.isEmpty()) {
                current.append(w);
            } else if (this.field_22793.method_1727(current + " " + w) <= maxWidth) {
                current.append(" ").append(w);
            } else {
                lines.add(current.toString());
                current = new StringBuilder(w);
            }
        }
        // Adds the last partial line. An empty current line here adds nothing, so text with no
        // words returns an empty list.
        if (!current.isEmpty()) {
            lines.add(current.toString());
        }
        return lines;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
