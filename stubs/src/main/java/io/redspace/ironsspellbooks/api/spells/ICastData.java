// Stand-in for Iron's per-cast extra data.
package io.redspace.ironsspellbooks.api.spells;

public interface ICastData {
    void reset();
}
