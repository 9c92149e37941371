// Stand-in for Iron's cast types.
package io.redspace.ironsspellbooks.api.spells;

public enum CastType {
    NONE, INSTANT, LONG, CONTINUOUS
}
