// Stand-in for Palladium's SuitStand: the class the mod probes for to tell a compatible Palladium; nothing else of Palladium.
package net.threetag.palladium.entity;

public class SuitStand {
}
