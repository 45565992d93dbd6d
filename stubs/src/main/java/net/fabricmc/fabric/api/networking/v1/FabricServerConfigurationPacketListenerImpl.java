// Stand-in for Fabric API: a player's configuration phase, which keeps the tasks mods add to it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricServerConfigurationPacketListenerImpl {
    public final List<Object> tasks = new ArrayList<>();

    public void addTask(Object task) { tasks.add(task); }
}
