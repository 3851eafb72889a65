/*
 * Runs a swipeable onboarding tutorial whose pages come, in order, from the layouts listed in
 * CustomPagerEnum, with a circle indicator bound to the pager to show the current page. The
 * adapter inflates one page per position and removes it again when the pager drops it. Any page
 * whose layout contains a start_experience button gets a listener that opens WelcomeActivity and
 * finishes the tutorial, so it is not left on the back stack.
 */
package fr.brivotra.gestion.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.Button;

public class TutorialActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(this);
        ViewPager mViewPager = findViewById(R.id.view_pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        CirclePageIndicator mIndicator = findViewById(R.id.view_pager_indicator);
        mIndicator.setViewPager(mViewPager);
    }

    public class CustomPagerAdapter extends PagerAdapter {
        private Context mContext;

        public CustomPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position is used as the enum ordinal; getCount returns values().length, so the
            // pager only asks for positions 0 to 4 here.
            CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), container, false);
            Button button = layout.findViewById(R.id.start_experience);

            // Only pages whose layout includes start_experience get the exit listener; on the
            // other pages the lookup returns null and is skipped.
            if (button != null) {
                button.setOnClickListener(view2 -> {
                    Intent intent = new Intent(TutorialActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                });
            }
            // The inflated view is both added to the container and returned as the page key, which
            // is what the identity check in isViewFromObject relies on.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view itself, so the cast to View matches what
            // instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return CustomPagerEnum.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles; the circle indicator only needs the page count and position.
            return "";
        }
    }

    /**
     * The declaration order is the page order, since instantiateItem maps each position to
     * values()[position].
     */
    public enum CustomPagerEnum {
        ACCOUNT_UNIVERSE(R.layout.fragment_tuto_account_universe),
        INVOICE_UNIVERSE(R.layout.fragment_tuto_invoice_universe),
        CREDIT_NOTES(R.layout.fragment_tuto_credit_notes),
        STATISTICS(R.layout.fragment_tuto_statistics),
        DOCUMENTS(R.layout.fragment_tuto_documents);
        private int mLayoutResId;

        CustomPagerEnum(int layoutResId) {
            mLayoutResId = layoutResId;
        }

        public int getLayoutResId() {
            return mLayoutResId;
        }
    }
}
