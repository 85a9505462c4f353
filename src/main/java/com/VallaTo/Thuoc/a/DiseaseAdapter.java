/*
 * Shows a mixed list of a slide banner, section headers and tappable disease or drug-group rows,
 * and narrows it with an accent-insensitive search. getItemViewType maps each entry's runtime
 * class to a view type, onCreateViewHolder inflates the matching layout and onBindViewHolder fills
 * it. The banner also runs a ViewFlipper and a repeating CountDownTimer that keeps reshuffling its
 * transitions. A tap highlights the row through selectedPosition and builds an Intent that is
 * handed to ActionDispatcher to start. filter rebuilds items from the allItems snapshot, passing
 * the query and each title through removeAccents before comparing them.
 */
package com.VallaTo.Thuoc.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.VallaTo.Thuoc.ActivityChiTiet.ActivityNoiDungTVCacLoaiBenhVaDieuTri;
import com.VallaTo.Thuoc.R;
import com.VallaTo.Thuoc.c.ActionDispatcher;
import com.VallaTo.Thuoc.c.DiseaseInfo;
import com.VallaTo.Thuoc.c.DrugGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Feeds one RecyclerView with three row kinds chosen by the runtime type of each entry in items:
 * Integer for the slide banner, String for a section header, DiseaseInfo or DrugGroup for a
 * clickable row.
 */
public class DiseaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Each drawable becomes one child of the banner's ViewFlipper, so the length of this array (5)
     * bounds the random start index in onBindViewHolder.
     */
    private int[] slideImages = new int[]{R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5};
    /**
     * Used to inflate rows, load the banner animations and start the screens that a tap opens.
     */
    protected Context context;
    /**
     * The list screen that a group row opens onto its entries; each list's adapter names it.
     */
    protected Class<?> groupScreen;
    /**
     * The screen that a disease row opens.
     */
    protected Class<?> detailScreen = ActivityNoiDungTVCacLoaiBenhVaDieuTri.class;
    /**
     * NO_POSITION means no row is highlighted yet.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * The list on screen. It is the caller's own list object, so the clear and refill in filter
     * change that list too.
     */
    private List<Object> items;
    /**
     * A copy of items taken in the constructor, in the same order. filter always rebuilds from it,
     * so entries the caller adds to its list later are never searched.
     */
    private List<Object> allItems;
    // Method hiện thị Item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // These values must match what getItemViewType returns: 0 slide, 1 disease or group, 2 header.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.line_slide, parent, false);
                return new SlideHolder(view);
            case 1:
                view = inflater.inflate(R.layout.line_rview2, parent, false);
                return new ItemHolder(view);
            case 2:
                view = inflater.inflate(R.layout.line_header, parent, false);
                return new HeaderHolder(view);
            default:
                return null;
        }
    }
    // View Item Holder
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView loveIcon;
        ItemHolder(@NonNull final View itemView) {

            super(itemView);
            this.title = itemView.findViewById(R.id.tieude);
            this.loveIcon = itemView.findViewById(R.id.love);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap can arrive while the row no longer has an adapter position; it is
                    // ignored then, before selectedPosition is touched.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Rebinding the old row and then the new one lets onBindViewHolder paint the
                    // old row white and the new one in the highlight color.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                    final int position = getAdapterPosition();
                    final Intent intent;
                    if (items.get(position) instanceof DrugGroup) {
                        intent = groupIntent((DrugGroup) items.get(position));
                    } else {
                        // The cast holds because the only other entries that get view type 1, and
                        // so an ItemHolder, are DiseaseInfo.
                        DiseaseInfo diseaseInfo = (DiseaseInfo) items.get(position);

                        // Each text field of the disease goes out under its own extra key, for
                        // detailScreen to read back.
                        intent = new Intent(context, detailScreen);
                        intent.putExtra("tieude", diseaseInfo.getTitle());
                        intent.putExtra("tongquan",diseaseInfo.getOverview());
                        intent.putExtra("nguyennhan",diseaseInfo.getCauses());
                        intent.putExtra("cacyeuto", diseaseInfo.getRiskFactors());
                        intent.putExtra("trieuchung", diseaseInfo.getSymptoms());
                        intent.putExtra("chuandoan", diseaseInfo.getDiagnosis());
                        intent.putExtra("phongngua", diseaseInfo.getPrevention());
                        intent.putExtra("dieutri", diseaseInfo.getTreatment());
                    }
                    // The Intent is complete at this point; starting it is left to the callback
                    // that ActionDispatcher runs.
                    ActionDispatcher.getInstance().dispatch(new ActionDispatcher.ActionCallback() {

                        @Override
                        public void onAction() {
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is
                            // not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    /**
     * Where a tap on a group row leads: groupScreen, started again with the group's name as
     * "tieude" and its third field as "noidung".
     */
    protected Intent groupIntent(DrugGroup group) {
        Intent intent = new Intent(context, groupScreen);
        intent.putExtra("tieude", group.getName());
        intent.putExtra("noidung", group.getContent());
        return intent;
    }

    // View Slide Holder
    public class SlideHolder extends RecyclerView.ViewHolder {
        ViewFlipper flipper;
        /**
         * Kept on the holder so that the next bind of this holder can cancel the timer it started
         * before.
         */
        CountDownTimer timer;
        SlideHolder(@NonNull View itemView) {

            super(itemView);
            flipper = itemView.findViewById(R.id.flipper);
        }
    }
    //View Header Holder
    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView title;
        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header_id);

        }
    }
    // View dispatcher
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case 0:
                SlideHolder sliderHolder = (SlideHolder) holder;
                // Nine transitions are loaded on every bind: four for the incoming slide and five
                // for the outgoing one.
                Animation inTraslateFadeIn = AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslaterightfadein);
                Animation inTranslateFadeOut = AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfadeuot);
                Animation outTraslateFadeIn = AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfadein);
                Animation outTraslateFadeOut = AnimationUtils.loadAnimation(context, R.anim.congthucandam_traslateleftfadeout);
                Animation outFadeOut =  AnimationUtils.loadAnimation(context, R.anim.congthucandam_fadeout);
                Animation inTraslateFadeRotateIn = AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslaterightfaderotatein);
                Animation inTranslateFadeRotateOut = AnimationUtils.loadAnimation(context,R.anim.congthucandam_translaterightfaderotateuot);
                Animation outTraslateFadeRotateIn = AnimationUtils.loadAnimation(context,R.anim.congthucandam_traslateleftfaderotatein);
                Animation outTraslateFadeRotateOut = AnimationUtils.loadAnimation(context, R.anim.congthucandam_translatelefttfaderotateuot);

                // inAnimations is declared final because the timer's anonymous class reads it; the
                // timer shuffles both lists in place.
                final ArrayList<Animation> inAnimations = new ArrayList<>();
                ArrayList<Animation> outAnimations = new ArrayList<>();
                inAnimations.add(inTraslateFadeIn);
                inAnimations.add(outTraslateFadeIn);
                inAnimations.add(inTraslateFadeRotateIn);
                inAnimations.add(outTraslateFadeRotateIn);
                outAnimations.add(inTranslateFadeOut);
                outAnimations.add(outTraslateFadeOut);
                outAnimations.add(outFadeOut);
                outAnimations.add(inTranslateFadeRotateOut);
                outAnimations.add(outTraslateFadeRotateOut);
                // One full-size ImageView per drawable is added to the flipper, emptied first so that
                // a rebind does not add them again.
                sliderHolder.flipper.removeAllViews();
                for (int slideImage : slideImages) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(slideImage);
                    sliderHolder.flipper.addView(imageView);


                }
                Random random = new Random();
                // Starts on a random slide, an index from 0 to 4 for the five drawables.
                sliderHolder.flipper.setDisplayedChild(random.nextInt(slideImages.length));
                // The flipper changes slide every 5000 ms, and setAutoStart makes it begin
                // flipping on its own once it is attached to the window.
                sliderHolder.flipper.setFlipInterval(5000);
                sliderHolder.flipper.setAutoStart(true);
                // Until the timer's first tick, the first transition of each list in load order is
                // used.
                sliderHolder.flipper.setInAnimation(inAnimations.get(0));
                sliderHolder.flipper.setOutAnimation(outAnimations.get(0));
                // Runs for 90 s with a tick every 10 s; each tick picks a fresh transition, and
                // onFinish restarts it so the change keeps going. A rebind cancels the holder's
                // earlier timer.
                if (sliderHolder.timer != null) sliderHolder.timer.cancel();
                sliderHolder.timer = new CountDownTimer(1000 * 90, 1000 * 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    // Shuffling and then taking element 0 picks one random in-transition and one
                    // random out-transition, each chosen independently. Slides flip every 5 s and
                    // the picks change every 10 s, so about two flips share each pair.
                    Collections.shuffle(inAnimations);
                    Collections.shuffle(outAnimations);
                    sliderHolder.flipper.setInAnimation(inAnimations.get(0));
                    sliderHolder.flipper.setOutAnimation(outAnimations.get(0));
                    }

                    @Override
                    public void onFinish() {
                    // start() on the same timer begins another 90 s run, so the picks go on until
                    // a rebind of this holder cancels the timer.
                    start();
                    }
                }.start();
                break;
            case 1:
                final ItemHolder itemHolder = (ItemHolder) holder;
                // title() chooses the group name or the disease title.
                itemHolder.title.setText(title(this.items.get(position)));
                // Both colors are set on every bind because holders are reused; without the white
                // branch, a recycled row could keep the highlight.
                itemHolder.itemView.setBackgroundColor(
                        selectedPosition == position ? Color.parseColor("#beb1defa") : Color.WHITE);
                // The love icon is hidden on every row that this adapter shows.
                itemHolder.loveIcon.setVisibility(View.GONE);
                break;
            case 2:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                // View type 2 is given only to String entries, so this cast holds.
                String header = (String) this.items.get(position);
                headerHolder.title.setText(header);
                break;
        }
    }
    /**
     * The text of a row of view type 1: a group's name or a disease's title.
     */
    private String title(Object item) {
        // Callers pass only entries of view type 1, so anything that is not a DrugGroup here is a
        // DiseaseInfo.
        return item instanceof DrugGroup ? ((DrugGroup) item).getName() : ((DiseaseInfo) item).getTitle();
    }
    // Method Bỏ dấu
    private char[] aVowels = {'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char[] dVowels = {'đ'};
    private char[] eVowels = {'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ'};
    private char[] eVowels1 = {'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char[] iVowels = {'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char[] oVowels = {'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char[] uVowels = {'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char[] yVowels = {'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    /**
     * Works position by position: when the char at i is in a table, every occurrence of it in the
     * string becomes the base letter. Each replacement swaps one char for one, so the length and
     * index i stay aligned. Chars that are in no table, such as spaces or digits, are kept.
     * Example: "Đau đầu" lowercases to "đau đầu"; i=0 turns both 'đ' into 'd', and i=5 turns 'ầ'
     * into 'a', giving "dau dau".
     */
    private String removeAccents(String str) {
        str = str.toLowerCase();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            for (char a : aVowels) {
                if (a == c) {
                    str = str.replace(c, 'a');
                }
            }
            for (char d : dVowels) {
                if (d == c) {
                    str = str.replace(c, 'd');
                }
            }
            for (char d : eVowels) {
                if (d == c) {
                    str = str.replace(c, 'e');
                }
            }
            for (char d : eVowels1) {
                if (d == c) {
                    str = str.replace(c, 'e');
                }
            }
            for (char d : iVowels) {
                if (d == c) {
                    str = str.replace(c, 'i');
                }
            }
            for (char d : oVowels) {
                if (d == c) {
                    str = str.replace(c, 'o');
                }
            }
            for (char d : uVowels) {
                if (d == c) {
                    str = str.replace(c, 'u');
                }
            }
            for (char d : yVowels) {
                if (d == c) {
                    str = str.replace(c, 'y');
                }
            }
        }
        return str;
    }
    public DiseaseAdapter(
            Context ctx,
            List<Object> items
    ) {
        this.items = items;
        this.context = ctx;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }
    // Method tìm kiếm
    public void filter(String text) {
        // The query goes through the same lowercasing and accent stripping as each title below, so
        // "dau" finds "Đau đầu".
        text = removeAccents(text.toLowerCase(Locale.getDefault()));
        this.items.clear();
        // The rows move, so the highlight is dropped.
        selectedPosition = RecyclerView.NO_POSITION;
        // An empty query restores every entry in the original order, including the slide and the
        // headers.
        if (text.length() == 0) {
            this.items.addAll(allItems);
        } else {
            for (int i = 0; i < allItems.size(); i++) {
                // Only disease and group rows are searched, so a non-empty query drops the slide
                // and every header.
                if (allItems.get(i) instanceof DiseaseInfo || allItems.get(i) instanceof DrugGroup) {
                    // This is a substring match on the stripped title; matching entries keep their
                    // order from allItems.
                    if (removeAccents(title(allItems.get(i)).toLowerCase(Locale.getDefault()))
                            .contains(text)) {
                        this.items.add(allItems.get(i));
                    }
                }
            }
        }
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }
    // Method trả về số lượng Item
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    // Method Trả viewtType
    @Override
    public int getItemViewType(int position) {
        // Any Integer means the slide. Its value is never read, because the slides come from
        // slideImages.
        if (items.get(position) instanceof Integer) {
            return 0;
        } else if (items.get(position) instanceof String) {
            return 2;
        } else if (items.get(position) instanceof DiseaseInfo || items.get(position) instanceof DrugGroup) {
            return 1;
        } return -1;
    }
}
