// Stand-in for the Bukkit API (see stubs/pom.xml): AIR and a few materials, with their numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GLASS(20), WOOL(35), PUMPKIN(86), DIAMOND_SWORD(276), DIAMOND_HELMET(310);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** The material of that numeric id, or null when there is none. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
