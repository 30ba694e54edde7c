/*
 * Builds the injector for one screen, chosen by switchId, once the caller has handed in that
 * screen's instance. A caller first passes the instance to setInstance, which casts it to the type
 * for that id and rejects null. It then calls build, which throws IllegalStateException naming
 * that type if no instance was set. build casts component to a parent type that depends on the id,
 * so id and component must match. For example, QueueDetailBuilderProvider pairs a
 * QueueDetailHolder with ids 3 to 5, and StarterBuilderProvider pairs a NoImagesBinding with 9 and
 * 10.
 */
package app.di;

import app.util.ClassNames;

import app.cast.ui.PlaybackFragment;
import app.pager.QueueItemFragment;

import com.app.queue.QueueActivity;
import com.app.queuedetail.QueueDetailPageActivity;
import com.app.queuedetail.QueueDetailPageFragment;
import com.app.settings.SettingsActivity;
import com.app.settings.SettingsFragment;
import com.app.splash.SplashFragment;
import com.app.splash.StarterActivity;
import com.app.tutorial.TutorialFragment;

import app.fragments.ItemFragmentComponent;
import app.queue.PageFragmentComponent;
import app.queue.QueueActivityComponent;
import app.starter.NoImagesBinding;
import app.settings.SettingsHolder;
import app.queuedetail.QueueDetailHolder;
import app.inject.BuilderProvider;
import app.inject.MembersInjector;
import app.scope.ScopedProvider;

import java.util.Objects;

public final class ComponentBuilder extends BuilderProvider {
    public final Object component;
    /**
     * Written only by setInstance. build uses it just as a set-or-not check and doesn't pass it to
     * the object it returns.
     */
    public Object target;
    /**
     * Ids 0 to 9 have their own cases; 10 and any other value fall to default, the
     * TutorialFragment branch.
     */
    public final int switchId;

    public ComponentBuilder(Object component, int i) {
        this.switchId = i;
        this.component = component;
    }

    @Override
    public final MembersInjector build() {
        // The parent type expected in component, by id: AppComponent2 for 0, 2, 6 and 8;
        // QueueActivityComponent for 1; QueueDetailHolder for 3, 4 and 5; SettingsHolder for 7;
        // NoImagesBinding for 9 and default. A mismatch throws ClassCastException.
        switch (this.switchId) {
            case 0:
                if (this.target != null) {
                    return new QueueActivityComponent((AppComponent2) this.component);
                }
                throw new IllegalStateException(ClassNames.appendClassName(QueueActivity.class, new StringBuilder(), " must be set"));
            case 1:
                if (this.target != null) {
                    return new ScopedProvider((QueueActivityComponent) this.component, 28);
                }
                throw new IllegalStateException(ClassNames.appendClassName(PlaybackFragment.class, new StringBuilder(), " must be set"));
            case 2:
                if (this.target != null) {
                    AppComponent2 appComponent2 = (AppComponent2) this.component;
                    // Wires a QueueDetailHolder by hand. Its three child providers get ids 0, 1
                    // and 2, which QueueDetailBuilderProvider turns into new builders with ids 4,
                    // 3 and 5. Each of those cases casts component back to this same holder.
                    QueueDetailHolder holder = new QueueDetailHolder();
                    holder.appComponent = appComponent2;
                    holder.queueDetailPageFragmentProvider = new QueueDetailBuilderProvider(holder, 0);
                    holder.queueItemFragmentProvider = new QueueDetailBuilderProvider(holder, 1);
                    holder.settingsFragmentProvider = new QueueDetailBuilderProvider(holder, 2);
                    return holder;
                }
                throw new IllegalStateException(ClassNames.appendClassName(QueueDetailPageActivity.class, new StringBuilder(), " must be set"));
            case 3:
                if (this.target != null) {
                    return new ItemFragmentComponent((QueueDetailHolder) this.component, 28);
                }
                throw new IllegalStateException(ClassNames.appendClassName(QueueItemFragment.class, new StringBuilder(), " must be set"));
            case 4:
                if (this.target != null) {
                    return new PageFragmentComponent((QueueDetailHolder) this.component, 28);
                }
                throw new IllegalStateException(ClassNames.appendClassName(QueueDetailPageFragment.class, new StringBuilder(), " must be set"));
            case 5:
                // SettingsFragment is accepted by both id 5 and id 7: 5 builds under a
                // QueueDetailHolder, 7 under a SettingsHolder.
                if (this.target != null) {
                    return new SettingsFragmentComponent((QueueDetailHolder) this.component, 3);
                }
                throw new IllegalStateException(ClassNames.appendClassName(SettingsFragment.class, new StringBuilder(), " must be set"));
            case 6:
                if (this.target != null) {
                    return new SettingsHolder((AppComponent2) this.component, 16);
                }
                throw new IllegalStateException(ClassNames.appendClassName(SettingsActivity.class, new StringBuilder(), " must be set"));
            case 7:
                if (this.target != null) {
                    return new ScopedProvider((SettingsHolder) this.component, 29);
                }
                throw new IllegalStateException(ClassNames.appendClassName(SettingsFragment.class, new StringBuilder(), " must be set"));
            case 8:
                if (this.target != null) {
                    return new NoImagesBinding((AppComponent2) this.component);
                }
                throw new IllegalStateException(ClassNames.appendClassName(StarterActivity.class, new StringBuilder(), " must be set"));
            case 9:
                if (this.target != null) {
                    return new ItemFragmentComponent((NoImagesBinding) this.component, 29);
                }
                throw new IllegalStateException(ClassNames.appendClassName(SplashFragment.class, new StringBuilder(), " must be set"));
            default:
                if (this.target != null) {
                    return new PageFragmentComponent((NoImagesBinding) this.component, 29);
                }
                throw new IllegalStateException(ClassNames.appendClassName(TutorialFragment.class, new StringBuilder(), " must be set"));
        }
    }

    @Override
    public final void setInstance(Object obj) {
        // Each cast throws ClassCastException if obj isn't the type that build names for the same
        // id, and requireNonNull rejects null. After any normal return, target is non-null.
        switch (this.switchId) {
            case 0:
                this.target = Objects.requireNonNull((QueueActivity) obj);
                return;
            case 1:
                this.target = Objects.requireNonNull((PlaybackFragment) obj);
                return;
            case 2:
                this.target = Objects.requireNonNull((QueueDetailPageActivity) obj);
                return;
            case 3:
                this.target = Objects.requireNonNull((QueueItemFragment) obj);
                return;
            case 4:
                this.target = Objects.requireNonNull((QueueDetailPageFragment) obj);
                return;
            case 5:
                this.target = Objects.requireNonNull((SettingsFragment) obj);
                return;
            case 6:
                this.target = Objects.requireNonNull((SettingsActivity) obj);
                return;
            case 7:
                this.target = Objects.requireNonNull((SettingsFragment) obj);
                return;
            case 8:
                this.target = Objects.requireNonNull((StarterActivity) obj);
                return;
            case 9:
                this.target = Objects.requireNonNull((SplashFragment) obj);
                return;
            // As in build, default covers 10 and any unlisted id.
            default:
                this.target = Objects.requireNonNull((TutorialFragment) obj);
                return;
        }
    }
}
