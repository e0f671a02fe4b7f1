// Stand-in for the game's NetworkManager: the "packet_handler" of a Netty EmbeddedChannel standing for the connection.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.embedded.EmbeddedChannel;

/**
 * Read packets are passed on to be collected, whereas the game's handler consumes and processes
 * them.
 */
public class NetworkManager extends ChannelInboundHandlerAdapter {

    // Added through an initializer so it stands before the channel's own last handler, which collects what is read
    private final EmbeddedChannel channel = new EmbeddedChannel(new ChannelInitializer<Channel>() {
        @Override
        protected void initChannel(Channel ch) {
            ch.pipeline().addLast("packet_handler", NetworkManager.this);
        }
    });

    public Channel channel() {
        return channel;
    }
}
