// Stand-in for Minecraft's LivingEntity: health, max health, hands, item use.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(Attributes.f_22276_);
    private float health = (float) maxHealth.m_22135_();
    private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
    private ItemStack useItem = ItemStack.f_41583_;

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        // Only max health exists here, so any other attribute gives null. In Minecraft every
        // attribute the entity has returns an instance.
        return attribute == Attributes.f_22276_ ? maxHealth : null;
    }

    public float m_21223_() { // getHealth
        return health;
    }

    public float m_21233_() { // getMaxHealth
        return (float) maxHealth.m_22135_();
    }

    public void m_21153_(float health) { // setHealth
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        hands[hand.ordinal()] = stack;
    }

    public void m_6672_(InteractionHand hand) { // startUsingItem
        // Takes whatever is in the hand, with no empty-hand check or use duration.
        useItem = m_21120_(hand);
    }

    public void m_5810_() { // stopUsingItem
        useItem = ItemStack.f_41583_;
    }

    public boolean m_6117_() { // isUsingItem
        return !useItem.m_41619_();
    }
}
