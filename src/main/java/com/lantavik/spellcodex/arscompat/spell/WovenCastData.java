/*
 * Spell cast data that carries one woven recipe as a JSON string, never null.
 */
package com.lantavik.spellcodex.arscompat.spell;

import io.redspace.ironsspellbooks.api.spells.ICastData;

public final class WovenCastData implements ICastData {
    private final String json;

    public WovenCastData(String json) {
        // A null input becomes the empty string, so json() can be read without a null check.
        this.json = json == null ? "" : json;
    }

    public String json() {
        return json;
    }

    @Override
    public void reset() {
    }
}
