package ru.evnovel.guestapp.di.component.app;

import app.di4.OrderModule2;
import app.di4.PaymentResultModule;
import app.di4.ReservationModule;
import app.di4.ValidateCodeModule;
import dagger.internal.Preconditions;
import di.component.AppComponent2;
import di.component.PaginationComponent;
import di.component.PaymentResultComponent;
import di.component.ReservationComponent;
import di.component.SplitOrderComponent;
import di.component.ValidateCodeComponent;
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule;
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent;
import ru.evnovel.guestapp.di.module.device.OnboardingModule;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule;

/**
 * Holds the builders for the subcomponents of the app graph. Each builder captures the chain of
 * parent component instances it was created from and hands that same chain to the component it
 * builds, so a child always resolves parent bindings against the exact parents that spawned it,
 * never against new ones.
 */
public final class DaggerAppComponent {

    private static final class OnboardingComponentBuilder implements OnboardingComponent.Builder {
        private OnboardingModule onboardingModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private OnboardingComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public OnboardingComponent build() {
            // build() fails if onBoardingModule was never called; the setter already rejects null,
            // so this check only catches the case where the setter was skipped.
            Preconditions.checkBuilderRequirement(onboardingModule, OnboardingModule.class);
            return new OnboardingComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, onboardingModule);
        }

        @Override
        public OnboardingComponentBuilder onBoardingModule(OnboardingModule module) {
            // Rejects null immediately, so a module that has been set is never null by the time
            // build() runs. Calling the setter again replaces the earlier module.
            this.onboardingModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class StartComponentBuilder implements StartComponent.Builder {
        private StartModule startModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private StartComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public StartComponent build() {
            // StartModule has no default here, so build() throws unless startModule was called
            // first.
            Preconditions.checkBuilderRequirement(startModule, StartModule.class);
            return new StartComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, startModule);
        }

        @Override
        public StartComponentBuilder startModule(StartModule startModule) {
            this.startModule = Preconditions.checkNotNull(startModule);
            return this;
        }
    }

    private static final class EnterPhoneComponentBuilder implements EnterPhoneComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private EnterPhoneComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public EnterPhoneComponent build() {
            // Needs no module, so build() can be called as soon as the builder exists and succeeds
            // as long as the parent chain was supplied.
            return new EnterPhoneComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl);
        }
    }

    private static final class PerformNavigationComponentBuilder implements PerformNavigationComponent.Builder {
        private PerformNavigationModule performNavigationModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private PerformNavigationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public PerformNavigationComponent build() {
            // PerformNavigationModule has no default here, so build() throws unless
            // performNavigationModule was called first.
            Preconditions.checkBuilderRequirement(performNavigationModule, PerformNavigationModule.class);
            return new PerformNavigationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, performNavigationModule);
        }

        @Override
        public PerformNavigationComponentBuilder performNavigationModule(PerformNavigationModule module) {
            this.performNavigationModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Built under UserLocationComponentImpl, so this component shares its user location parent
     * with the component that created the builder, on top of the deep link chain.
     */
    private static final class CountrySelectionComponentBuilder implements CountrySelectionComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;
        private final UserLocationComponentImpl userLocationComponentImpl;

        private CountrySelectionComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl, UserLocationComponentImpl userLocationComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
            this.userLocationComponentImpl = userLocationComponentImpl;
        }

        @Override
        public CountrySelectionComponent build() {
            // Needs no module; the six parents captured at creation are its only inputs.
            return new CountrySelectionComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationComponentImpl);
        }
    }

    /**
     * Built under UserLocationComponentImpl, like the country selection builder, and in addition
     * requires its own CitySelectionModule.
     */
    private static final class CitySelectionComponentBuilder implements CitySelectionComponent.Builder {
        private CitySelectionModule citySelectionModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;
        private final UserLocationComponentImpl userLocationComponentImpl;

        private CitySelectionComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl, UserLocationComponentImpl userLocationComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
            this.userLocationComponentImpl = userLocationComponentImpl;
        }

        @Override
        public CitySelectionComponent build() {
            // build() throws unless citySelectionModule was called first.
            Preconditions.checkBuilderRequirement(citySelectionModule, CitySelectionModule.class);
            return new CitySelectionComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationComponentImpl, citySelectionModule);
        }

        @Override
        public CitySelectionComponentBuilder citySelectionModule(CitySelectionModule citySelectionModule) {
            this.citySelectionModule = Preconditions.checkNotNull(citySelectionModule);
            return this;
        }
    }

    private static final class UserLocationComponentBuilder implements UserLocationComponent.Builder {
        private UserLocationModule userLocationModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private UserLocationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public UserLocationComponent build() {
            // UserLocationModule has no default here, so build() throws unless userLocationModule
            // was called first. The component it builds is then passed on as the parent for the
            // city and country selection builders.
            Preconditions.checkBuilderRequirement(userLocationModule, UserLocationModule.class);
            return new UserLocationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationModule);
        }

        @Override
        public UserLocationComponentBuilder userLocationModule(UserLocationModule module) {
            this.userLocationModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class DeepLinkComponentBuilder implements DeepLinkComponent.Builder {
        private DeepLinkModule deepLinkModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private DeepLinkComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public DeepLinkComponent build() {
            // The DeepLinkModule field has no setter in this builder, so this branch always runs
            // and every DeepLinkComponent gets a new default module. The null check keeps a second
            // build() on the same builder reusing the module created by the first.
            if (deepLinkModule == null) {
                deepLinkModule = new DeepLinkModule();
            }
            // OnboardingStateModule is created fresh for each build and cannot be supplied from
            // outside, so no caller can swap it for a different instance.
            return new DeepLinkComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkModule, new OnboardingStateModule());
        }
    }

    private static final class SignAgreementsComponentBuilder implements SignAgreementsComponent.Builder {
        private SignAgreementsModule signAgreementsModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private SignAgreementsComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public SignAgreementsComponent build() {
            // SignAgreementsModule has no default here, so build() throws unless
            // signAgreementsModule was called first.
            Preconditions.checkBuilderRequirement(signAgreementsModule, SignAgreementsModule.class);
            return new SignAgreementsComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, signAgreementsModule);
        }

        @Override
        public SignAgreementsComponentBuilder signAgreementsModule(SignAgreementsModule signAgreementsModule) {
            this.signAgreementsModule = Preconditions.checkNotNull(signAgreementsModule);
            return this;
        }
    }

    /**
     * Although it is named for auth, this builder implements AppComponent2.Builder and builds an
     * AuthComponentImpl from the five-level parent chain, with no module of its own.
     */
    private static final class AuthComponentBuilder implements AppComponent2.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private AuthComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public AppComponent2 build() {
            return new AuthComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl);
        }
    }

    /**
     * Sits under the order component directly, so the deep link level is not part of its parent
     * chain.
     */
    private static final class ValidateCodeComponentBuilder implements ValidateCodeComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private ValidateCodeComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public ValidateCodeComponent build() {
            // ValidateCodeModule is always created here and the builder offers no way to pass one
            // in, so every component gets its own new module.
            return new ValidateCodeComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, new ValidateCodeModule());
        }
    }

    private static final class ReservationComponentBuilder implements ReservationComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private ReservationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public ReservationComponent build() {
            // ReservationModule is always created here and the builder offers no way to pass one
            // in, so every component gets its own new module.
            return new ReservationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, new ReservationModule());
        }
    }

    private static final class WebOrderComponentBuilder implements WebOrderComponent.Builder {
        private WebOrderModule webOrderModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private WebOrderComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public WebOrderComponent build() {
            // WebOrderModule has no default here, so build() throws unless webOrderModule was
            // called first.
            Preconditions.checkBuilderRequirement(webOrderModule, WebOrderModule.class);
            // Only WebOrderModule is required from the caller; the repository, goods URLs,
            // preorder, vitrina, abonement and delivery modules are always created fresh here for
            // each component. AbonementModule is written fully qualified because only its
            // weborder.domain variant is meant here.
            return new WebOrderComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, webOrderModule, new WebOrderRepositoryModule(), new GoodsUrlsModule(), new PreorderModule(), new VitrinaModule(), new ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule(), new DeliveryModule());
        }

        @Override
        public WebOrderComponentBuilder webOrderModule(WebOrderModule module) {
            this.webOrderModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class SplitOrderComponentBuilder implements SplitOrderComponent.Builder {
        private OrderModule2 splitOrderModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        @Override
        public SplitOrderComponent build() {
            // Unlike the builders that require their module, this one falls back to a default
            // OrderModule2 when none was set, so build() never fails for a missing module. A
            // module passed in through splitOrderModule or setSplitOrderModule takes precedence
            // over the default.
            if (splitOrderModule == null) {
                splitOrderModule = new OrderModule2();
            }
            return new SplitOrderComponentImpl(
                    appComponentImpl,
                    deviceComponentImpl,
                    userComponentImpl,
                    orderComponentImpl,
                    splitOrderModule);
        }

        /**
         * Delegates to setSplitOrderModule so both entry points share the same null check and
         * store into the same field. Whichever is called last wins, because each call overwrites
         * the module.
         */
        public SplitOrderComponent.Builder splitOrderModule(OrderModule2 module) {
            return setSplitOrderModule(module);
        }

        private SplitOrderComponentBuilder(
                AppComponentImpl appComponentImpl,
                DeviceComponentImpl deviceComponentImpl,
                UserComponentImpl userComponentImpl,
                OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        /**
         * Rejects null right here rather than deferring, so a null module shows up at the call
         * site instead of silently falling back to the default in build().
         */
        public SplitOrderComponentBuilder setSplitOrderModule(OrderModule2 splitOrderModule) {
            this.splitOrderModule = Preconditions.checkNotNull(splitOrderModule);
            return this;
        }
    }

    private static final class PaymentResultComponentBuilder implements PaymentResultComponent.Builder {
        private PaymentResultModule paymentResultModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private PaymentResultComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public PaymentResultComponent build() {
            // PaymentResultModule has no default here, so build() throws unless
            // paymentResultModule was called first.
            Preconditions.checkBuilderRequirement(paymentResultModule, PaymentResultModule.class);
            return new PaymentResultComponentImpl(
                    appComponentImpl,
                    deviceComponentImpl,
                    userComponentImpl,
                    orderComponentImpl,
                    paymentResultModule);
        }

        @Override
        public PaymentResultComponentBuilder paymentResultModule(PaymentResultModule module) {
            this.paymentResultModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Implements PaginationComponent.Builder but builds an OrganizationComponentImpl. It is the
     * shallowest builder in this file, taking only the app, device and user levels with no order
     * component.
     */
    private static final class OrganizationComponentBuilder implements PaginationComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private OrganizationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public PaginationComponent build() {
            return new OrganizationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }
    }
}
