/*
 * Checks that PhotoPositionComparator sorts both media set items and guide videos by
 * photoPosition, smallest first, and that items with equal positions stay in their input order.
 */
package app.camera;

import static org.junit.Assert.assertEquals;

import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.video.GuideVideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.junit.Test;

public class PhotoPositionComparatorTest {

    private static MediaSetItemModel item(long id, int photoPosition) {
        // Only id and photoPosition matter to these tests; the other arguments are filler.
        return new MediaSetItemModel(id, "", 0, photoPosition, null, "", null, null, null, null);
    }

    private static GuideVideoModel guide(long id, int photoPosition) {
        return new GuideVideoModel(id, "", photoPosition, 0, null, null, null, null, null);
    }

    @Test
    public void sortsMediaSetItemsByPhotoPositionKeepingTies() {
        List<MediaSetItemModel> items = new ArrayList<>(Arrays.asList(item(1, 3), item(2, 1), item(3, 3), item(4, 2)));
        CollectionsKt.sortWith(items, new PhotoPositionComparator());
        long[] ids = new long[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
        }
        // Positions 3, 1, 3, 2 for ids 1 to 4 sort to ids 2, 4, 1, 3; ids 1 and 3 share position 3
        // and keep their order.
        assertEquals("[2, 4, 1, 3]", Arrays.toString(ids));
    }

    @Test
    public void sortsGuideVideosByPhotoPosition() {
        GuideVideoModel second = guide(7L, 2);
        GuideVideoModel first = guide(8L, 1);
        List<GuideVideoModel> guides = new ArrayList<>(Arrays.asList(second, first));
        CollectionsKt.sortWith(guides, new PhotoPositionComparator());
        // Compares the same instances, so only their order decides the result.
        assertEquals(Arrays.asList(first, second), guides);
    }
}
