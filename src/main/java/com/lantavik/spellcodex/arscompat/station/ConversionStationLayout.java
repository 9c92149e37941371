package com.lantavik.spellcodex.arscompat.station;

/** Render/menu geometry for the conversion station.
 *  Convert button: wide and centered under the slot. Inventory: the 9-wide inventory is inset
 *  {@link #PAD} from each edge, with a 4px gap above the hotbar. */
public final class ConversionStationLayout {
    private ConversionStationLayout() {}

    public static final int PAD = 15;
    public static final int SLOT_SIZE = 18;
    public static final int INV_WIDTH = SLOT_SIZE * 9;
    public static final int IMAGE_WIDTH = INV_WIDTH + PAD * 2;
    /**
     * IMAGE_WIDTH is 162 + 30 = 192, so SLOT_X is 87 and BUTTON_X is 48.
     */
    public static final int SLOT_X = (IMAGE_WIDTH - SLOT_SIZE) / 2;
    public static final int SLOT_Y = PAD;
    public static final int BUTTON_WIDTH = 96;
    public static final int BUTTON_HEIGHT = 16;
    public static final int BUTTON_X = (IMAGE_WIDTH - BUTTON_WIDTH) / 2;
    /**
     * The button starts 8px below the slot; with PAD 15 and SLOT_SIZE 18, BUTTON_Y is 41.
     */
    public static final int BUTTON_Y = PAD + SLOT_SIZE + 8;
    public static final int INVENTORY_X = PAD;
    /**
     * With a 12px gap, INVENTORY_Y is 69, HOTBAR_Y is 69 + 54 + 4 = 127 and IMAGE_HEIGHT is 160.
     */
    public static final int INVENTORY_Y = BUTTON_Y + BUTTON_HEIGHT + 12;
    public static final int HOTBAR_Y = INVENTORY_Y + SLOT_SIZE * 3 + 4;
    public static final int IMAGE_HEIGHT = HOTBAR_Y + SLOT_SIZE + PAD;
}
