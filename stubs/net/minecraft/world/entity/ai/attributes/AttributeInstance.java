// Stand-in for Minecraft's AttributeInstance, without modifiers.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.baseValue = attribute.defaultValue;
    }

    public void m_22100_(double baseValue) { // setBaseValue
        this.baseValue = baseValue;
    }

    /**
     * Returns the base value unclamped, while Minecraft clamps it to the attribute's range.
     */
    public double m_22135_() { // getValue
        return baseValue;
    }
}
