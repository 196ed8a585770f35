// Stand-in for Forge's CapabilityToken: carries its type argument.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
