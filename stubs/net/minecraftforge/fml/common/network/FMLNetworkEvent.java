// Stand-in for Forge's FMLNetworkEvent: the connection events of the client.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetworkManager;
import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {

    public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
        /**
         * Holds only the manager, whereas Forge's also says whether the connection is local.
         */
        public final NetworkManager manager;

        public ClientConnectedToServerEvent(NetworkManager manager) {
            this.manager = manager;
        }
    }

    public static class ClientCustomPacketEvent extends FMLNetworkEvent {
    }
}
