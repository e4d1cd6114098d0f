/*
 * Horizontal pager whose pages are cells of one inner table. Once the user stops panning, dragging
 * or flinging, the pane scrolls so the page at the scroll position is centred. Every programmatic
 * scroll calls the last listener given to addListener with a null event.
 */
package app.screen;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.Array;

public class PageScrollPane extends ScrollPane {
    public com.badlogic.gdx.scenes.scene2d.ui.Table content;
    private EventListener changeListener;
    /**
     * Set while the user moves the pane; act clears it and snaps on the first frame after motion
     * stops.
     */
    private boolean snapPending=false;

    public PageScrollPane() {
        super(null);
        buildContent();
    }


    private void buildContent() {
        this.content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        content.defaults().spaceLeft(50);
        super.setActor(content);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (this.snapPending && !isPanning()&&!isDragging()&&!isFlinging()) {
            this.snapPending=false;
            snapToNearest();

        } else if(isPanning()||isDragging()||isFlinging()){
            this.snapPending=true;
        }



    }
    private void snapToNearest() {
        float currentScroll = getScrollX();//current horizontal scroll position
        // No snap happens at either end, so the pane can rest fully left or fully right.
        if (currentScroll>=getMaxX() || currentScroll<=0 ) {
            return;
        }
        scrollToPage(getCurrentIndex());
    }


    public <T extends Actor> com.badlogic.gdx.scenes.scene2d.ui.Cell<T> addPage(T actor) {
        return content.add(actor);
    }

    @Override
    public boolean addListener(EventListener changeListener) {
        // Only the most recent listener is kept for notifyPageChange.
        this.changeListener = changeListener;
        return super.addListener(changeListener);
    }

    public void scrollToPrevious() {
        scrollToPage(getCurrentIndex() - 1);
    }
    /**
     * Returns the first page whose centre lies right of the scroll position, or -1 if there is
     * none. Example: with pages 500 wide at x 0 and 550 and scroll 300, the test 300 < 250 fails
     * and 300 < 800 holds, so the index is 1.
     */
    public int getCurrentIndex() {
        float currentPos = getScrollX();//current horizontal scroll position
        Array<Actor> children = content.getChildren();
        if (children.size > 0) {
            for (int i = 0; i < children.size; i++) {
                Actor child = children.get(i);
                if (currentPos < child.getX()+ (child.getWidth()*0.5) ) {
                    return i;
                }
            }
        }
        return -1;
    }
    public void scrollToNext() {
        scrollToPage(getCurrentIndex() + 1);
    }
    public boolean isFirstPage() {
        return getCurrentIndex() <= 0;
    }
    public boolean isLastPage() {
        return getCurrentIndex() >= content.getChildren().size - 1;
    }

    public void notifyPageChange() {
        // Throws if no listener was added through addListener.
        this.changeListener.handle(null);
    }
    public void setPadding(float padding) {
        if (this.content != null) {
            this.content.defaults().spaceLeft(padding);
            this.content.invalidate();
        }
    }
    /**
     * Out-of-range indexes, including -1 from getCurrentIndex, are clamped to the first or last
     * page. With no pages, get throws.
     */
    public void scrollToPage(int pageIndex) {
        scrollToActor(content.getChildren().get(MathUtils.clamp(pageIndex, 0, content.getChildren().size - 1)));
    }

    public void scrollToActor(Actor actor) {

       // Centres the actor: x 550 and width 500 in an 800-wide pane give 550 - 150 = 400, which is
       // then clamped to 0..maxX.
       setScrollX(MathUtils.clamp(actor.getX()-(getWidth()-actor.getWidth())/2,0,getMaxX()));
       this.notifyPageChange();
    }

}
