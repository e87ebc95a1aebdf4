/*
 * Empty class used only as the element type of the add-review reply list.
 */
package com.evmemex.traincol.model.Review;

public class AddReviewResponseData {

}
