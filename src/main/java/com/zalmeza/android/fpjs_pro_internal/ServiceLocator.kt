/*
 * Declares a closed set of fifty-two singleton values under one sealed parent, which callers can
 * pass around and branch on with an exhaustive when.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Because the class is sealed, subclasses can only be declared in this package and module, so a
 * when over it needs no else branch. Adding an object breaks such whens until they handle it.
 */
sealed class ServiceLocator {
    /**
     * Each entry is a stateless object, so there is one instance per name and equality is
     * identity. None carries data or behaviour.
     */
    object Alpha: ServiceLocator()
    object Ember : ServiceLocator()
    object Flint : ServiceLocator()
    object Gale : ServiceLocator()
    object Harbor : ServiceLocator()
    object Juniper : ServiceLocator()
    object Kestrel : ServiceLocator()
    object Lumen : ServiceLocator()
    object Maple : ServiceLocator()
    object Nova : ServiceLocator()
    object Onyx : ServiceLocator()
    object Raven : ServiceLocator()
    object Sable : ServiceLocator()
    object Tundra : ServiceLocator()
    object Vale : ServiceLocator()
    object Zephyr : ServiceLocator()
    object SeedSource : ServiceLocator()
    object BasinGate : ServiceLocator()
    object CopperLeaf : ServiceLocator()
    object IvoryMesa : ServiceLocator()
    object JadeStone : ServiceLocator()
    object KelpBay : ServiceLocator()
    object MistVale : ServiceLocator()
    object NorthPeak : ServiceLocator()
    object QuillBrook : ServiceLocator()
    object RiverBend : ServiceLocator()
    object SpruceGap : ServiceLocator()
    object TimberLine : ServiceLocator()
    object VelvetArc : ServiceLocator()
    object YewCrest : ServiceLocator()
    object ZinniaDell : ServiceLocator()
    object AspenKnoll : ServiceLocator()
    object Oasis : ServiceLocator()
    object Birch : ServiceLocator()
    object Cedar : ServiceLocator()
    object Dune : ServiceLocator()
    object Fern : ServiceLocator()
    object Glacier : ServiceLocator()
    object Heath : ServiceLocator()
    object Inlet : ServiceLocator()
    object Lagoon : ServiceLocator()
    object Meadow : ServiceLocator()
    object Orchard : ServiceLocator()
    object Prairie : ServiceLocator()
    object Quarry : ServiceLocator()
    object Ridge : ServiceLocator()
    object Summit : ServiceLocator()
    object Thicket : ServiceLocator()
    object Upland : ServiceLocator()
    object Valley : ServiceLocator()
    object Willow : ServiceLocator()
    object Canyon : ServiceLocator()
}
