// Stand-in for the sticky-headers library's StickyHeaderHandler: the interface through which an
// adapter hands its items to that library's layout manager. Only the interface is stood in for
// (ChatAdapter implements it); the app uses no sticky-header layout manager.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {

    List<?> getAdapterData();
}
