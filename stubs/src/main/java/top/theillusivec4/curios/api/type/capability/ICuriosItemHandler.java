// Stand-in for Curios' ICuriosItemHandler: an entity's curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;
import java.util.Optional;

import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

/**
 * Only two of Curios' handler methods.
 */
public interface ICuriosItemHandler {
    Map<String, ICurioStacksHandler> getCurios();

    Optional<SlotResult> findCurio(String identifier, int index);
}
