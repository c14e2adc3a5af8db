package com.obdatia.punishertacz.block;

import com.obdatia.punishertacz.client.PunishmentTableScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The crafting table of the mod. Using it opens PunishmentTableScreen on the client; crafting itself
 * goes through the table packets, which check that a table is near.
 */
public class PunishmentTableBlock extends Block {

    public PunishmentTableBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2.5F, 6.0F));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The nested supplier keeps the screen class from loading on a dedicated server.
        if (level.m_5776_()) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    Minecraft.m_91087_().m_91152_(new PunishmentTableScreen()));
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
