package app.screen;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * Horizontal pager that snaps to the nearest page once dragging, flinging and scroll animation all
 * stop.
 */
public class PageScrollPane extends ScrollPane {
    public com.badlogic.gdx.scenes.scene2d.ui.d_2 content;
    private p1.d_2 changeListener;
    private boolean snapPending=false;

    public PageScrollPane() {
        super(null);
        buildContent();
    }


    private void buildContent() {
        this.content = new com.badlogic.gdx.scenes.scene2d.ui.d_2();
        content.Q0().x(50);
        super.b1(content);

    }

    @Override
    public void j(float delta) {
        super.j(delta);
        // A snap is armed while the pane is moving and fires on the first still frame, so it runs
        // once per gesture.
        if (this.snapPending && !Y0()&&!W0()&&!X0()) {
            this.snapPending=false;
            snapToNearest();

        } else if(Y0()||W0()||X0()){
            this.snapPending=true;
        }



    }
    private void snapToNearest() {
        float currentScroll = T0();//current horizontal scroll position
        // No snap at either end, so the pane can rest fully against its bounds.
        if (currentScroll>=O0() || currentScroll<=0 ) {
            return;
        }
        scrollToPage(getCurrentIndex());
    }


    public <T extends p1.b_2> com.badlogic.gdx.scenes.scene2d.ui.a_2<T> addPage(T actor) {
        return content.H0(actor);
    }

    @Override
    public boolean m(p1.d_2 changeListener) {
        this.changeListener = changeListener;
        return super.m(changeListener);
    }

    public void scrollToPrevious() {
        scrollToPage(getCurrentIndex() - 1);
    }
    public int getCurrentIndex() {
        float currentPos = T0();//current horizontal scroll position
        t1.b_2 children = content.u0();
        if (children.n > 0) {
            for (int i = 0; i < children.n; i++) {
                p1.b_2 child = (p1.b_2) children.get((int) i);
                // The current page is the first whose midpoint lies right of the scroll position,
                // e.g. pages 600 wide at x=0 and 600: scroll 250 gives 0, scroll 350 gives 1.
                if (currentPos < child.J()+ (child.I()*0.5) ) {
                    return i;
                }
            }
        }
        // -1 means no pages, or the scroll is past every midpoint.
        return -1;
    }
    public void scrollToNext() {
        scrollToPage(getCurrentIndex() + 1);
    }
    public boolean isFirstPage() {
        return getCurrentIndex() <= 0;
    }
    public boolean isLastPage() {
        return getCurrentIndex() >= content.u0().n - 1;
    }

    public void notifyPageChange() {
        // Throws if no listener was added through m.
        this.changeListener.a(null);
    }
    public void setPadding(float padding) {
        if (this.content != null) {
            this.content.Q0().x(padding);
            this.content.E0();
        }
    }
    public void scrollToPage(int pageIndex) {
        // Index is clamped, so next and previous at the ends stay on the last or first page.
        int clampedIndex=m1.g_2.b(pageIndex, 0, content.u0().n - 1);
        scrollToActor((p1.b_2)content.u0().get((int)clampedIndex));
    }

    public void scrollToActor(p1.b_2 actor) {

       // Centres the actor in the view and clamps to the scroll range, e.g. a 600-wide page at
       // x=1200 in an 800-wide pane scrolls to 1100.
       f1(m1.g_2.a(actor.J()-(I()-actor.I())/2,0,O0()));
       this.notifyPageChange();
    }

}
