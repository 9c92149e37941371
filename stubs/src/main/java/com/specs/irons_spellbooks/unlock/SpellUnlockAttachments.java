// Stand-in for the Spell Codex mod's SpellUnlockAttachments: the per-player unlock attachment (saved, kept on death).
package com.specs.irons_spellbooks.unlock;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;

public final class SpellUnlockAttachments {
    private SpellUnlockAttachments() {}

    private static final AttachmentType<SpellUnlockData> TYPE =
            AttachmentType.builder(SpellUnlockData::new).serialize(SpellUnlockData.CODEC).copyOnDeath().build();
    public static final Supplier<AttachmentType<SpellUnlockData>> UNLOCKS = () -> TYPE;
}
