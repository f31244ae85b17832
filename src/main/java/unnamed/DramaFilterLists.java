package unnamed;

import java.util.List;

/** The server's drama filter lists: ids of dramas to hide and of dramas blocked. */
public class DramaFilterLists {
    public List<String> hiddenList;
    public List<String> blockedList;
}
